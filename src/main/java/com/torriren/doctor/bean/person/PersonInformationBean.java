/*
 * Holds a doctor's profile for verification and business card details: identity, education,
 * workplace, contact, certificate data, specialty, study, status, attention, signature and
 * receiver contact. It implements Serializable, so it can be passed whole wherever a Serializable
 * value is accepted. Access is uneven: id, email, approveFlag, certificateImage and personImage
 * are write-only, signature is read-only, and every other field has both a getter and a setter.
 */
package com.torriren.doctor.bean.person;

import java.io.Serializable;

/**
 * 医生个人信息（认证信息、名片信息）
 */
public class PersonInformationBean implements Serializable {
	/**
	 * id can be set but has no getter, so code holding this bean cannot read the id back.
	 */
	private int id;
	private String name;
	private String education;
	private String hospital;
	private String division;
	private String profession;
	private String address;
	private String email;
	/**
	 * approveFlag is an int that is written through its setter and never read through this class,
	 * and the class gives its values no meaning.
	 */
	private int approveFlag;
	/**
	 * certificateNo is readable, while certificateImage next to it can only be written.
	 */
	private String certificateNo;
	private String certificateImage;
	private String workPhone;
	private String personImage;
	/**
	 * spec_clinic, edu_background, receiver_phone and receiver_address use underscore names, and
	 * their accessors keep that spelling, as in getSpec_clinic.
	 */
	private String spec_clinic;
	private String edu_background;
	private String study;
	/** 职业状态：在职/实习/在读 */
	private String vocation;
	private String attention;
	/**
	 * signature has a getter but no setter, and nothing in this class assigns it, so a new
	 * instance returns null.
	 */
	private String signature;
	/**
	 * receiver_phone and receiver_address are separate from workPhone and address, so updating one
	 * pair does not touch the other.
	 */
	private String receiver_phone;
	private String receiver_address;

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEducation() {
		return education;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getDivision() {
		return division;
	}

	public void setDivision(String division) {
		this.division = division;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setApproveFlag(int approveFlag) {
		this.approveFlag = approveFlag;
	}

	public String getCertificateNo() {
		return certificateNo;
	}

	public void setCertificateNo(String certificateNo) {
		this.certificateNo = certificateNo;
	}

	public void setCertificateImage(String certificateImage) {
		this.certificateImage = certificateImage;
	}

	public String getWorkPhone() {
		return workPhone;
	}

	public void setWorkPhone(String workPhone) {
		this.workPhone = workPhone;
	}

	public void setPersonImage(String personImage) {
		this.personImage = personImage;
	}

	public String getSpec_clinic() {
		return spec_clinic;
	}

	public void setSpec_clinic(String spec_clinic) {
		this.spec_clinic = spec_clinic;
	}

	public String getEdu_background() {
		return edu_background;
	}

	public void setEdu_background(String edu_background) {
		this.edu_background = edu_background;
	}

	public String getStudy() {
		return study;
	}

	public void setStudy(String study) {
		this.study = study;
	}

	public String getVocation() {
		return vocation;
	}

	public void setVocation(String vocation) {
		this.vocation = vocation;
	}

	public String getAttention() {
		return attention;
	}

	public void setAttention(String attention) {
		this.attention = attention;
	}

	public String getSignature() {
		return signature;
	}

	public String getReceiver_phone() {
		return receiver_phone;
	}

	public void setReceiver_phone(String receiver_phone) {
		this.receiver_phone = receiver_phone;
	}

	public String getReceiver_address() {
		return receiver_address;
	}

	public void setReceiver_address(String receiver_address) {
		this.receiver_address = receiver_address;
	}
}
