/*
 * Holds one income record: buy id, account holder name, doctor name, income name and phone,
 * content, formatted time, settlement amount and time, and an int type.
 */
package com.torriren.doctor.bean.mymoney;

public class MyMoneyIncomeBean {
	private String buyId;
	private String accountHolderName;
	private String content;
	private String doctorName;
	private String format_time;
	/**
	 * The amount is a string, so it carries no numeric precision or sign rules here.
	 */
	private String settlementAmounts;
	private String settlementTime;
	private String incomeName;
	private String incomePhone;

	/**
	 * Defaults to 0 when never set; no meaning for its values is defined in this class.
	 */
	private int type;

	/**
	 * getName and setName read and write accountHolderName, so the accessor name does not match
	 * the field name.
	 */
	public String getName() {
		return accountHolderName;
	}

	public void setName(String name) {
		this.accountHolderName = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * These accessors keep the underscore of format_time in their names.
	 */
	public String getFormat_time() {
		return format_time;
	}

	public void setFormat_time(String format_time) {
		this.format_time = format_time;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public String getBuyId() {
		return buyId;
	}

	public void setBuyId(String buyId) {
		this.buyId = buyId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}


	public String getSettlementAmounts() {
		return settlementAmounts;
	}

	public void setSettlementAmounts(String settlementAmounts) {
		this.settlementAmounts = settlementAmounts;
	}

	public String getSettlementTime() {
		return settlementTime;
	}

	public void setSettlementTime(String settlementTime) {
		this.settlementTime = settlementTime;
	}

	public String getIncomeName() {
		return incomeName;
	}

	public void setIncomeName(String incomeName) {
		this.incomeName = incomeName;
	}

	public String getIncomePhone() {
		return incomePhone;
	}

	public void setIncomePhone(String incomePhone) {
		this.incomePhone = incomePhone;
	}
}
