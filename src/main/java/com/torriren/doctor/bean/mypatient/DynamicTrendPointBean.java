/*
 * Holds one chart point: a date kept as text and a float value, both stored unchecked.
 */
package com.torriren.doctor.bean.mypatient;

/**
 * 血糖趋势图上的一个点（日期，数值）
 */
public class DynamicTrendPointBean {
	private String date;
	private float data;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public float getData() {
		return data;
	}

	public void setData(float data) {
		this.data = data;
	}
}
