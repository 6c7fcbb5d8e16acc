/*
 * Holds a doctor's bank card record as write-only fields: every member is a setter, so values go
 * in but none can be read back through this class.
 */
package com.torriren.doctor.bean.mymoney;

/**
 * 银行卡信息
 */
public class BankInforBean {
	private int id;
	private int doctorId;
	private String accountHolderName;
	private String bankCode;
	/**
	 * cardNum and card are separate fields, each set by its own setter.
	 */
	private String cardNum;
	private String card;
	private String subBank;

	public void setId(int id) {
		this.id = id;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

	public void setAccountHolderName(String accountHolderName) {
		this.accountHolderName = accountHolderName;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public void setSubBank(String subBank) {
		this.subBank = subBank;
	}
}
