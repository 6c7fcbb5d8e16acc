/*
 * Mutable holder for one patient review, used as the element type of the review lists in both
 * MyClinicBean and MyClinicNewBean, with plain getters and setters for client name, phone and
 * text.
 */
package com.torriren.doctor.bean.myclinic;

/**
 * 诊所页面的患者评价
 */
public class AppraiseListBean {
	private String clientName;
	private String clientPhone;
	private String content;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
