/*
 * Describes one patient entry: a numeric id, real name, nickname, phone, portrait address, a count
 * and a registration value, all as plain get/set pairs with no checks. SugarFriendBookRemindChild
 * extends this class, so these accessors serve that class too.
 */
package com.torriren.doctor.bean.mypatient;

/**
 * 糖友通讯录中的一个患者
 */
public class LstClient {
	private int clientId;
	private String clientName;
	private String nickName;
	private String clientPhone;
	private String headPortrait;
	/**
	 * num and register are bare ints, and this class neither limits nor interprets them.
	 */
	private int num;
	private int register;

	public int getClientId() {
		return clientId;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getClientPhone() {
		return clientPhone;
	}

	public void setClientPhone(String clientPhone) {
		this.clientPhone = clientPhone;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getRegister() {
		return register;
	}

	public void setRegister(int register) {
		this.register = register;
	}
}
