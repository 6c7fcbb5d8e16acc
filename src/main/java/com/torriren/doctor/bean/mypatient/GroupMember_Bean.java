/*
 * Holds one submitted member's id, phone and registration flag. All three are write-only, with
 * setters and no getters.
 */
package com.torriren.doctor.bean.mypatient;

/**
 * 创建/编辑分组时提交的一个成员
 */
public class GroupMember_Bean {
	private String clientId;
	private String clientPhone;
	private int registerFlag;

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setClientPhone(String clientPhone) {
		this.clientPhone = clientPhone;
	}

	public void setRegisterFlag(int registerFlag) {
		this.registerFlag = registerFlag;
	}
}
