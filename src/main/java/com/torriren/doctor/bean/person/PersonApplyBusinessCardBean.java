/*
 * A Serializable, read-only pair of a card type code and an integer price, with no setters.
 */
package com.torriren.doctor.bean.person;

import java.io.Serializable;

/**
 * 名片：类型和价格(元)
 */
public class PersonApplyBusinessCardBean implements Serializable {
	private int cardType;
	private int price;

	public int getCardType() {
		return cardType;
	}

	public int getPrice() {
		return price;
	}
}
