/*
 * Describes one patient row in a task list: identity and contact fields, chat and display names, a
 * portrait, an invite flag, a purchase time, a content text and three integer type codes. Every
 * field has a matching getter and setter with no checks, and each is zero or null until set.
 */
package com.torriren.doctor.bean.mytask;

/**
 * 首页任务列表中的一个患者
 */
public class PatientBean {
	private int clientId;
	private String clientName;
	private String clientMobile;
	/**
	 * newClientPhone is separate from clientMobile, so setting one does not update the other.
	 */
	private String newClientPhone;
	private String huanXinCode;
	private String nickName;
	private String headPortrait;
	/**
	 * isInvite is an int, not a boolean, so any integer can be stored here.
	 */
	private int isInvite;
	/**
	 * buyTime is kept as unparsed text.
	 */
	private String buyTime;
	private String content;
	/**
	 * type, deleteType and newType are independent codes. This class gives their values no meaning
	 * and keeps no relation between them.
	 */
	private int type;
	private int deleteType;
	private int newType;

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

	public String getClientMobile() {
		return clientMobile;
	}

	public void setClientMobile(String clientMobile) {
		this.clientMobile = clientMobile;
	}

	public String getNewClientPhone() {
		return newClientPhone;
	}

	public void setNewClientPhone(String newClientPhone) {
		this.newClientPhone = newClientPhone;
	}

	public String getHuanXinCode() {
		return huanXinCode;
	}

	public void setHuanXinCode(String huanXinCode) {
		this.huanXinCode = huanXinCode;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public int getIsInvite() {
		return isInvite;
	}

	public void setIsInvite(int isInvite) {
		this.isInvite = isInvite;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getDeleteType() {
		return deleteType;
	}

	public void setDeleteType(int deleteType) {
		this.deleteType = deleteType;
	}

	public int getNewType() {
		return newType;
	}

	public void setNewType(int newType) {
		this.newType = newType;
	}
}
