/*
 * Holds four separate lists of priced service options, one list per service category, with a
 * getter and setter for each. Each list is stored and returned as the same reference, so editing a
 * list obtained from a getter changes this bean's contents. Any list is null until its setter
 * runs.
 */
package com.torriren.doctor.bean.myclinic;

import java.util.ArrayList;

/**
 * 服务价格设置中的四类服务
 */
public class ServiceAndTimeBean {
	/**
	 * Each element is a ServiceListBean that carries the price and period for one option in this
	 * category.
	 */
	private ArrayList<ServiceListBean> privateDoctor;
	private ArrayList<ServiceListBean> pictureConsult;
	private ArrayList<ServiceListBean> orthopedics;
	private ArrayList<ServiceListBean> phoneConsult;

	public ArrayList<ServiceListBean> getPrivateDoctor() {
		return privateDoctor;
	}

	public void setPrivateDoctor(ArrayList<ServiceListBean> privateDoctor) {
		this.privateDoctor = privateDoctor;
	}

	public ArrayList<ServiceListBean> getPictureConsult() {
		return pictureConsult;
	}

	public void setPictureConsult(ArrayList<ServiceListBean> pictureConsult) {
		this.pictureConsult = pictureConsult;
	}

	public ArrayList<ServiceListBean> getOrthopedics() {
		return orthopedics;
	}

	public void setOrthopedics(ArrayList<ServiceListBean> orthopedics) {
		this.orthopedics = orthopedics;
	}

	public ArrayList<ServiceListBean> getPhoneConsult() {
		return phoneConsult;
	}

	public void setPhoneConsult(ArrayList<ServiceListBean> phoneConsult) {
		this.phoneConsult = phoneConsult;
	}
}
