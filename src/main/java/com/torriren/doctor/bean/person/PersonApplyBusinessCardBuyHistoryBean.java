/*
 * A Serializable, read-only record of one card application; all four fields have getters only.
 */
package com.torriren.doctor.bean.person;

import java.io.Serializable;

/**
 * 一次名片申请：收件地址、价格、申请时间和是否已支付(payState 1)
 */
public class PersonApplyBusinessCardBuyHistoryBean implements Serializable {
	private String address;
	private int cardPrice;
	private String createTime;
	/**
	 * payState is a bare int, and values other than 1 are not defined here.
	 */
	private int payState;

	public String getAddress() {
		return address;
	}

	public int getCardPrice() {
		return cardPrice;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getPayState() {
		return payState;
	}
}
