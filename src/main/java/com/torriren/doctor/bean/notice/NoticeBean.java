/*
 * Holds one notice's title, content and creation time as read-only strings with no setters.
 */
package com.torriren.doctor.bean.notice;

/**
 * 一条系统通知
 */
public class NoticeBean {

	private String title;
	private String content;
	private String createTime;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}
}
