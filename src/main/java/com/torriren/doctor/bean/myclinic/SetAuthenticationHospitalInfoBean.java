/*
 * Holds a single hospital name, exposed read-only through its getter.
 */
package com.torriren.doctor.bean.myclinic;

/**
 * 医院搜索结果中的一家医院
 */
public class SetAuthenticationHospitalInfoBean {
	private String name;

	public String getName() {
		return name;
	}
}
