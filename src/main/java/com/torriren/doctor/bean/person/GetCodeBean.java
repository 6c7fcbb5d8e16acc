/*
 * Pairs a phone number with an SMS verification code, both plain strings stored without checks.
 */
package com.torriren.doctor.bean.person;

/**
 * 短信验证码
 */
public class GetCodeBean {
	private String phone;
	private String verify_code;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getVerify_code() {
		return verify_code;
	}

	public void setVerify_code(String verify_code) {
		this.verify_code = verify_code;
	}
}
