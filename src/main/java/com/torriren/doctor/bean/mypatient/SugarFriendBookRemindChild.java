/*
 * Adds a checked flag, false by default, to an inherited patient entry.
 */
package com.torriren.doctor.bean.mypatient;

/**
 * 提醒列表里可勾选的患者；toString()为提交的患者id
 */
public class SugarFriendBookRemindChild extends LstClient {
	private boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public String toString() {
		return String.valueOf(getClientId());
	}
}
