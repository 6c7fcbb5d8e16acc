/*
 * Mutable account record for local storage; of its four fields only phone has a getter here, while
 * username, password and ids are written through setters only.
 */
package com.torriren.doctor.bean;

/**
 * 本地保存的登录账号
 */
public class UserBean {
	private String username;
	private String password;
	private String phone;
	private int ids;

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setIds(int ids) {
		this.ids = ids;
	}
}
