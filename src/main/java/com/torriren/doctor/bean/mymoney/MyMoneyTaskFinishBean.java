package com.torriren.doctor.bean.mymoney;

/**
 * 钱包：完成任务的奖励(这一版没有界面读它)
 */
public class MyMoneyTaskFinishBean {
}
