/*
 * Describes one member of a custom group. Equality and hash depend only on the phone number, so
 * collections such as HashSet treat two members with the same phone as one.
 */
package com.torriren.doctor.bean.mypatient;

/**
 * 自定义分组的成员；同一手机号为同一成员
 */
public class DoctorSugarFriendBookUserDefinedChildBean {
	private String clientId;
	private String clientName;
	private String clientPhone;
	private String headPortrait;
	private String registerFlag;// 0未注册 1已注册
	private String nickName;
	private String huanXinCode;

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getClientPhone() {
		return clientPhone;
	}

	public void setClientPhone(String clientPhone) {
		this.clientPhone = clientPhone;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getRegisterFlag() {
		return registerFlag;
	}

	public void setRegisterFlag(String registerFlag) {
		this.registerFlag = registerFlag;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setHuanXinCode(String huanXinCode) {
		this.huanXinCode = huanXinCode;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DoctorSugarFriendBookUserDefinedChildBean
				&& String.valueOf(clientPhone).equals(((DoctorSugarFriendBookUserDefinedChildBean) o).clientPhone);
	}

	@Override
	public int hashCode() {
		return String.valueOf(clientPhone).hashCode();
	}
}
