/*
 * Holds one income record: an integer amount, a text description, a name, and the income time as a
 * string.
 */
package com.torriren.doctor.bean.mymoney;

/**
 * 一条进账记录
 */
public class InputMoneyBean {
	/**
	 * amount is an int, so it cannot hold fractions, and this class does not fix its unit.
	 */
	private int amount;
	private String content;
	private String name;
	private String incomeTime;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIncomeTime() {
		return incomeTime;
	}

	public void setIncomeTime(String incomeTime) {
		this.incomeTime = incomeTime;
	}
}
