/*
 * Holds one time slot's state as text, so compare it with "1", not with the integer 1.
 */
package com.torriren.doctor.bean.myclinic;

/**
 * 电话咨询的一个时段（state: 1 开启，0 关闭）
 */
public class CheckTimeBean {
	private String state;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
