package com.torriren.doctor.bean.mymoney;

/**
 * 钱包：一个月的收入(这一版没有界面读它)
 */
public class MyMoneyIncomeMonthBean {
}
