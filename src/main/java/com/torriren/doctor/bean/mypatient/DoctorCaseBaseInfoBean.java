/*
 * Carries a patient case's base details (name, gender, body size, age, phone and several health
 * indicators) and implements Parcelable so it can be placed in a Bundle. Only name has a setter,
 * and the other fields are read through getters. CREATOR builds instances through the protected
 * Parcel constructor.
 */
package com.torriren.doctor.bean.mypatient;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 病历的基本信息（DoctorCaseBean.baseInfo）；同DoctorCaseIllInfoBean，只在进程内经Bundle传给Fragment
 */
public class DoctorCaseBaseInfoBean implements Parcelable {
	private String name;
	private int gender;// 1女
	private int height;
	private int weight;
	private int age;
	private String mobile;
	private int bpStatus;// 血压 1异常
	private int lipidStatus;// 血脂 1异常
	private double fpgVal;// 空腹血糖
	private int physicalType;// 劳动强度 1~4
	private int isFhistory;// 家族史 1有

	public DoctorCaseBaseInfoBean() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getGender() {
		return gender;
	}

	public int getHeight() {
		return height;
	}

	public int getWeight() {
		return weight;
	}

	public int getAge() {
		return age;
	}

	public String getMobile() {
		return mobile;
	}

	public int getBpStatus() {
		return bpStatus;
	}

	public int getLipidStatus() {
		return lipidStatus;
	}

	public double getFpgVal() {
		return fpgVal;
	}

	public int getPhysicalType() {
		return physicalType;
	}

	public int getIsFhistory() {
		return isFhistory;
	}

	/**
	 * Reads no fields from the parcel, so the new object keeps default values: null strings and
	 * zero numbers.
	 */
	protected DoctorCaseBaseInfoBean(Parcel in) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
	}

	public static final Parcelable.Creator<DoctorCaseBaseInfoBean> CREATOR = new Parcelable.Creator<DoctorCaseBaseInfoBean>() {
		@Override
		public DoctorCaseBaseInfoBean createFromParcel(Parcel source) {
			return new DoctorCaseBaseInfoBean(source);
		}

		@Override
		public DoctorCaseBaseInfoBean[] newArray(int size) {
			return new DoctorCaseBaseInfoBean[size];
		}
	};
}
