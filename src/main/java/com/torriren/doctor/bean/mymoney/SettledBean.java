/*
 * Pairs a settled integer amount with the time it happened, kept as unparsed text.
 */
package com.torriren.doctor.bean.mymoney;

/**
 * 一条已结算（取款）记录
 */
public class SettledBean {
	private int amount;
	private String time;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
