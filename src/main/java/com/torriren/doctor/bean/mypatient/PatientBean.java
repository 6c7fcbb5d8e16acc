/*
 * Holds a name and a mobile number as plain strings, with no format checks; both are null until
 * set.
 */
package com.torriren.doctor.bean.mypatient;

/**
 * 要邀请的患者（姓名，手机号）
 */
public class PatientBean {
	private String name;
	private String mobile;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
