/*
 * Holds one information item's id and title, exposed through getters only.
 */
package com.torriren.doctor.bean.notice;

/**
 * 健康资讯的一条
 */
public class InformationClassBean {

	private int id;
	private String title;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
