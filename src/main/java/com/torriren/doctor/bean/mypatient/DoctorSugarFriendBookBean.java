package com.torriren.doctor.bean.mypatient;

import java.util.List;

public class DoctorSugarFriendBookBean {
	private List<DoctorSugarFriendBookPayBean> clientForPay;
	private List<DoctorSugarFriendBookTryBean> freeTryClient;
	private List<DoctorSugarFriendBookInviteBean> inviteClient;
	private List<DoctorSugarFriendBookUserDefinedBean> userDefined;

	public void setClientForPay(List<DoctorSugarFriendBookPayBean> clientForPay) {
		this.clientForPay = clientForPay;
	}

	public List<DoctorSugarFriendBookPayBean> getClientForPay() {
		return clientForPay;
	}

	public void setFreeTryClient(List<DoctorSugarFriendBookTryBean> freeTryClient) {
		this.freeTryClient = freeTryClient;
	}

	public List<DoctorSugarFriendBookTryBean> getFreeTryClient() {
		return freeTryClient;
	}

	public void setInviteClient(List<DoctorSugarFriendBookInviteBean> inviteClient) {
		this.inviteClient = inviteClient;
	}

	public List<DoctorSugarFriendBookInviteBean> getInviteClient() {
		return inviteClient;
	}

	public void setUserDefined(List<DoctorSugarFriendBookUserDefinedBean> userDefined) {
		this.userDefined = userDefined;
	}

	public List<DoctorSugarFriendBookUserDefinedBean> getUserDefined() {
		return userDefined;
	}
}
