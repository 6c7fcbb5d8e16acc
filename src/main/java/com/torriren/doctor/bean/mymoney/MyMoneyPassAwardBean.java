package com.torriren.doctor.bean.mymoney;

/**
 * 钱包：奖励(审核通过奖励、上传奖励)(这一版没有界面读它)
 */
public class MyMoneyPassAwardBean {
}
