/*
 * Pairs one drug name with its tip text in a plain data holder whose getters return the stored
 * strings, or null until they are set.
 */
package com.torriren.doctor.bean.mypatient;

/***
 * 用药提示;
 */
public class DrugUsageBean {
	private String drugName;// 药品名称;
	private String drugTips;// 药品tips;

	public void setDrugName(String drugName) {
		this.drugName = drugName;
	}

	public String getDrugName() {
		return drugName;
	}

	public void setDrugTips(String drugTips) {
		this.drugTips = drugTips;
	}

	public String getDrugTips() {
		return drugTips;
	}
}
