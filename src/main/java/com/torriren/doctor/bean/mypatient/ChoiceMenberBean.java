package com.torriren.doctor.bean.mypatient;

import java.util.List;

public class ChoiceMenberBean {

	private List<ChoiceMenber_ClientForPayBean> clientForPay;
	private List<ChoiceMenber_ClientForPayBean> freeTryClient;
	private List<ChoiceMenber_ClientForPayBean> inviteClient;
	public List<ChoiceMenber_ClientForPayBean> getClientForPay() {
		return clientForPay;
	}
	public void setClientForPay(List<ChoiceMenber_ClientForPayBean> clientForPay) {
		this.clientForPay = clientForPay;
	}
	public List<ChoiceMenber_ClientForPayBean> getFreeTryClient() {
		return freeTryClient;
	}
	public void setFreeTryClient(
			List<ChoiceMenber_ClientForPayBean> freeTryClient) {
		this.freeTryClient = freeTryClient;
	}
	public List<ChoiceMenber_ClientForPayBean> getInviteClient() {
		return inviteClient;
	}
	public void setInviteClient(List<ChoiceMenber_ClientForPayBean> inviteClient) {
		this.inviteClient = inviteClient;
	}
}
