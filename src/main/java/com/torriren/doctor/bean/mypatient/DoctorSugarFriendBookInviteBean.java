/*
 * Plain data holder for one invited patient entry, with identity, contact, avatar and several int
 * status fields, each reached through a getter and setter that store and return the value
 * unchanged. Unlike DoctorSugarFriendBookChildBean it has no checked state, no observer wiring and
 * no fallback in any getter, and it carries inviteClient where that class carries isInvite.
 */
package com.torriren.doctor.bean.mypatient;

public class DoctorSugarFriendBookInviteBean {
	private int assessClient;
	private String clientId;
	private String clientName;
	private String clientPhone;
	private int guideClient;
	private String headPortrait;
	/**
	 * An int like the other status fields here: it stays 0 when never set, and no range is
	 * enforced.
	 */
	private int inviteClient;
	private String nickName;
	private int pointClient;
	private int recordClient;

	public void setAssessClient(int assessClient) {
	this.assessClient = assessClient;
	}
	public int getAssessClient() {
	return assessClient;
	}

	public void setClientId(String clientId) {
	this.clientId = clientId;
	}
	public String getClientId() {
	return clientId;
	}

	public void setClientName(String clientName) {
	this.clientName = clientName;
	}
	public String getClientName() {
	return clientName;
	}

	public void setClientPhone(String clientPhone) {
	this.clientPhone = clientPhone;
	}
	public String getClientPhone() {
	return clientPhone;
	}

	public void setGuideClient(int guideClient) {
	this.guideClient = guideClient;
	}
	public int getGuideClient() {
	return guideClient;
	}

	public void setHeadPortrait(String headPortrait) {
	this.headPortrait = headPortrait;
	}
	public String getHeadPortrait() {
	return headPortrait;
	}

	public void setInviteClient(int inviteClient) {
	this.inviteClient = inviteClient;
	}
	public int getInviteClient() {
	return inviteClient;
	}

	public void setNickName(String nickName) {
	this.nickName = nickName;
	}
	public String getNickName() {
	return nickName;
	}

	public void setPointClient(int pointClient) {
	this.pointClient = pointClient;
	}
	public int getPointClient() {
	return pointClient;
	}

	public void setRecordClient(int recordClient) {
	this.recordClient = recordClient;
	}
	public int getRecordClient() {
	return recordClient;
	}
}
