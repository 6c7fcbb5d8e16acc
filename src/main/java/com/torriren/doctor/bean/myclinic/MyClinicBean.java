/*
 * Mutable page model for the first version of the clinic page: a list of services and a list of
 * reviews, plus profile text and counters, all read and written through plain accessors. The list
 * getters return the stored list objects themselves, so changes a caller makes to a returned list
 * show up in this bean.
 */
package com.torriren.doctor.bean.myclinic;

import java.util.ArrayList;

/**
 * 我的诊所页面数据
 */
public class MyClinicBean {
	/**
	 * Elements are ServiceListBean; the field stays null until setServiceList runs, so callers
	 * should check for null before iterating.
	 */
	private ArrayList<ServiceListBean> serviceList;
	private ArrayList<AppraiseListBean> appraiseList;
	private String name;
	private String hospital;
	private String education;
	private String division;
	private int fans;
	/**
	 * The good, common and bad counts and discussSumNum are separate fields, and nothing here
	 * keeps the total equal to its parts: counts of 3, 1 and 0 need not come with a total of 4.
	 */
	private int discussGoodNum;
	private int discussCommonNum;
	private int discussBadNum;
	private int discussSumNum;
	/**
	 * The underscore in the name carries into its accessors, getSpec_clinic and setSpec_clinic.
	 */
	private String spec_clinic;
	private String personImage;

	public ArrayList<ServiceListBean> getServiceList() {
		return serviceList;
	}

	public void setServiceList(ArrayList<ServiceListBean> serviceList) {
		this.serviceList = serviceList;
	}

	public ArrayList<AppraiseListBean> getAppraiseList() {
		return appraiseList;
	}

	public void setAppraiseList(ArrayList<AppraiseListBean> appraiseList) {
		this.appraiseList = appraiseList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getDivision() {
		return division;
	}

	public void setDivision(String division) {
		this.division = division;
	}

	public int getFans() {
		return fans;
	}

	public void setFans(int fans) {
		this.fans = fans;
	}

	public int getDiscussGoodNum() {
		return discussGoodNum;
	}

	public void setDiscussGoodNum(int discussGoodNum) {
		this.discussGoodNum = discussGoodNum;
	}

	public int getDiscussCommonNum() {
		return discussCommonNum;
	}

	public void setDiscussCommonNum(int discussCommonNum) {
		this.discussCommonNum = discussCommonNum;
	}

	public int getDiscussBadNum() {
		return discussBadNum;
	}

	public void setDiscussBadNum(int discussBadNum) {
		this.discussBadNum = discussBadNum;
	}

	public int getDiscussSumNum() {
		return discussSumNum;
	}

	public void setDiscussSumNum(int discussSumNum) {
		this.discussSumNum = discussSumNum;
	}

	public String getSpec_clinic() {
		return spec_clinic;
	}

	public void setSpec_clinic(String spec_clinic) {
		this.spec_clinic = spec_clinic;
	}

	public String getPersonImage() {
		return personImage;
	}

	public void setPersonImage(String personImage) {
		this.personImage = personImage;
	}
}
