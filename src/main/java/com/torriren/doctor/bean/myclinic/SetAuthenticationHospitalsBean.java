/*
 * Holds one page of hospital results plus a total number; results starts as an empty list rather
 * than null.
 */
package com.torriren.doctor.bean.myclinic;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院搜索结果的一页
 */
public class SetAuthenticationHospitalsBean {
	private List<SetAuthenticationHospitalInfoBean> results = new ArrayList<SetAuthenticationHospitalInfoBean>();
	private int total;

	public List<SetAuthenticationHospitalInfoBean> getResults() {
		return results;
	}

	public int getTotal() {
		return total;
	}
}
