/*
 * Holds three separate lists of DoctorSugarFriendBookChildBean, for clientForPay, freeTryClient
 * and inviteClient. Each list is null until its setter runs.
 */
package com.torriren.doctor.bean.mypatient;

import java.util.List;

public class ChoiceMemberBean {

	/**
	 * All three lists share one element type, so only the list that holds an entry shows its
	 * group; the class does not stop one member from appearing in more than one list.
	 */
	private List<DoctorSugarFriendBookChildBean> clientForPay;
	private List<DoctorSugarFriendBookChildBean> freeTryClient;
	private List<DoctorSugarFriendBookChildBean> inviteClient;
	public List<DoctorSugarFriendBookChildBean> getClientForPay() {
		return clientForPay;
	}
	public void setClientForPay(List<DoctorSugarFriendBookChildBean> clientForPay) {
		this.clientForPay = clientForPay;
	}
	public List<DoctorSugarFriendBookChildBean> getFreeTryClient() {
		return freeTryClient;
	}
	public void setFreeTryClient(
			List<DoctorSugarFriendBookChildBean> freeTryClient) {
		this.freeTryClient = freeTryClient;
	}
	public List<DoctorSugarFriendBookChildBean> getInviteClient() {
		return inviteClient;
	}
	public void setInviteClient(List<DoctorSugarFriendBookChildBean> inviteClient) {
		this.inviteClient = inviteClient;
	}
}
