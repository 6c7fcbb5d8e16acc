/*
 * Describes one time slot for a doctor on a numbered day, with the begin and end times kept as
 * strings.
 */
package com.torriren.doctor.bean.myclinic;

/**
 * 电话咨询时段
 */
public class TimeListBean {
	private int id;
	private int doctorId;
	/**
	 * whatDay is a plain int, and this class does not check its range or meaning.
	 */
	private int whatDay;
	/**
	 * beginTime and endTime are free text, so nothing here enforces that begin comes before end.
	 */
	private String beginTime;
	private String endTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

	public int getWhatDay() {
		return whatDay;
	}

	public void setWhatDay(int whatDay) {
		this.whatDay = whatDay;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
