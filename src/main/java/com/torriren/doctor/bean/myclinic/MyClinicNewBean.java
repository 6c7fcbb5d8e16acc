/*
 * Mutable page model for the second version of the clinic page. It pairs DocServiceListBean
 * services with the same AppraiseListBean reviews used by the first version. As there, the list
 * getters return the stored lists rather than copies.
 */
package com.torriren.doctor.bean.myclinic;

import java.util.ArrayList;

/**
 * 我的诊所页面数据（第二版）
 */
public class MyClinicNewBean {
	/**
	 * Stays null until setDocServiceList is called.
	 */
	private ArrayList<DocServiceListBean> docServiceList;
	private ArrayList<AppraiseListBean> appraiseList;
	private String name;
	private String hospital;
	private String workCall;
	private String resume;
	private String personImage;
	/**
	 * The int counters default to 0 when never set.
	 */
	private int careNum;
	private int discussSumNum;
	/**
	 * A plain int; this class gives it no meaning or range.
	 */
	private int trial;
	/**
	 * A double with no bounds, so a value such as 4.5 is kept exactly as given.
	 */
	private double star;

	public ArrayList<DocServiceListBean> getDocServiceList() {
		return docServiceList;
	}

	public void setDocServiceList(ArrayList<DocServiceListBean> docServiceList) {
		this.docServiceList = docServiceList;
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

	public String getWorkCall() {
		return workCall;
	}

	public void setWorkCall(String workCall) {
		this.workCall = workCall;
	}

	public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume;
	}

	public String getPersonImage() {
		return personImage;
	}

	public void setPersonImage(String personImage) {
		this.personImage = personImage;
	}

	public int getCareNum() {
		return careNum;
	}

	public void setCareNum(int careNum) {
		this.careNum = careNum;
	}

	public int getDiscussSumNum() {
		return discussSumNum;
	}

	public void setDiscussSumNum(int discussSumNum) {
		this.discussSumNum = discussSumNum;
	}

	public int getTrial() {
		return trial;
	}

	public void setTrial(int trial) {
		this.trial = trial;
	}

	public double getStar() {
		return star;
	}

	public void setStar(double star) {
		this.star = star;
	}
}
