/*
 * Carries one service's id, price and state as plain ints, each zero until set, with no checks on
 * their ranges.
 */
package com.torriren.doctor.bean.myclinic;

/**
 * 一项服务的价格（第二版）
 */
public class ServiceItemBean {
	private int id;
	private int price;
	private int state;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
