/*
 * Holds one task list page: a base address, an unread flag, and a list of PatientBean entries.
 */
package com.torriren.doctor.bean.mytask;

import java.util.List;

/**
 * 首页任务列表
 */
public class MyTaskNewBean {
	private String baseUrl;
	private int noReadFlag;
	/**
	 * Without an import, this PatientBean resolves to the class in the mytask package, not the
	 * mypatient class of the same name.
	 */
	private List<PatientBean> list;

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public int getNoReadFlag() {
		return noReadFlag;
	}

	public void setNoReadFlag(int noReadFlag) {
		this.noReadFlag = noReadFlag;
	}

	public List<PatientBean> getList() {
		return list;
	}

	public void setList(List<PatientBean> list) {
		this.list = list;
	}
}
