/*
 * Groups the time entries for one day number under an id and holds them as a list of
 * CheckTimeBean.
 */
package com.torriren.doctor.bean.myclinic;

import java.util.List;

/**
 * 一周中某天的电话咨询时段（第二版）
 */
public class TimeListNewBean {
	private int id;
	private int whatDay;
	/**
	 * The list is stored and returned by reference and is null until set.
	 */
	private List<CheckTimeBean> serviceTimeStr;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getWhatDay() {
		return whatDay;
	}

	public void setWhatDay(int whatDay) {
		this.whatDay = whatDay;
	}

	public List<CheckTimeBean> getServiceTimeStr() {
		return serviceTimeStr;
	}

	public void setServiceTimeStr(List<CheckTimeBean> serviceTimeStr) {
		this.serviceTimeStr = serviceTimeStr;
	}
}
