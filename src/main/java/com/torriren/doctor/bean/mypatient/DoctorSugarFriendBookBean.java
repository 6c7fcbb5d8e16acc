/*
 * Collects patient entries from one response into four lists: three of
 * DoctorSugarFriendBookChildBean and one of DoctorSugarFriendBookGroupBean under userDefined. Each
 * setter stores the list reference it is given and each getter returns that same reference, so any
 * list can be null until it is set.
 */
package com.torriren.doctor.bean.mypatient;

import java.util.List;

public class DoctorSugarFriendBookBean {
	private List<DoctorSugarFriendBookChildBean> clientForPay;
	private List<DoctorSugarFriendBookChildBean> freeTryClient;
	private List<DoctorSugarFriendBookChildBean> inviteClient;
	/**
	 * userDefined is the only list here that holds group beans, and each of those carries its own
	 * member list of child beans.
	 */
	private List<DoctorSugarFriendBookGroupBean> userDefined;

	public void setClientForPay(List<DoctorSugarFriendBookChildBean> clientForPay) {
		this.clientForPay = clientForPay;
	}

	public List<DoctorSugarFriendBookChildBean> getClientForPay() {
		return clientForPay;
	}

	public void setFreeTryClient(List<DoctorSugarFriendBookChildBean> freeTryClient) {
		this.freeTryClient = freeTryClient;
	}

	public List<DoctorSugarFriendBookChildBean> getFreeTryClient() {
		return freeTryClient;
	}

	public void setInviteClient(List<DoctorSugarFriendBookChildBean> inviteClient) {
		this.inviteClient = inviteClient;
	}

	public List<DoctorSugarFriendBookChildBean> getInviteClient() {
		return inviteClient;
	}

	public void setUserDefined(List<DoctorSugarFriendBookGroupBean> userDefined) {
		this.userDefined = userDefined;
	}

	public List<DoctorSugarFriendBookGroupBean> getUserDefined() {
		return userDefined;
	}
}
