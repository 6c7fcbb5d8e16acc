/*
 * Groups six single-price service entries under fixed slots: three private slots marked W, M and
 * S, plus picture, outpatient and phone. Each slot holds one ServiceItemBean reference, null until
 * set, and its getter returns that same object, so changing a price through the getter changes
 * this bean.
 */
package com.torriren.doctor.bean.myclinic;

/**
 * 服务价格设置（第二版）
 */
public class ServiceListNewBean {
	/**
	 * The three private slots are independent objects, so setting one leaves the other two
	 * untouched.
	 */
	private ServiceItemBean privateW;
	private ServiceItemBean privateM;
	private ServiceItemBean privateS;
	private ServiceItemBean picture;
	private ServiceItemBean outpatient;
	private ServiceItemBean phone;

	public ServiceItemBean getPrivateW() {
		return privateW;
	}

	public void setPrivateW(ServiceItemBean privateW) {
		this.privateW = privateW;
	}

	public ServiceItemBean getPrivateM() {
		return privateM;
	}

	public void setPrivateM(ServiceItemBean privateM) {
		this.privateM = privateM;
	}

	public ServiceItemBean getPrivateS() {
		return privateS;
	}

	public void setPrivateS(ServiceItemBean privateS) {
		this.privateS = privateS;
	}

	public ServiceItemBean getPicture() {
		return picture;
	}

	public void setPicture(ServiceItemBean picture) {
		this.picture = picture;
	}

	public ServiceItemBean getOutpatient() {
		return outpatient;
	}

	public void setOutpatient(ServiceItemBean outpatient) {
		this.outpatient = outpatient;
	}

	public ServiceItemBean getPhone() {
		return phone;
	}

	public void setPhone(ServiceItemBean phone) {
		this.phone = phone;
	}
}
