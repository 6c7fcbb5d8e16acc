/*
 * Holds one author's id, name and image with one page of that author's articles. Callers set the
 * author fields one by one, while the article list has only a getter and arrives filled.
 */
package com.torriren.doctor.bean.sugarfriend;

import java.util.List;

/**
 * 一个人发表的文章：作者和一页文章
 */
public class MyPublishDataBean {

	private String userId;
	private String userName;
	private String userImage;
	private List<CommunityArticleListBean> list;

	public String getUserName() {
		return userName;
	}

	public String getUserImage() {
		return userImage;
	}

	public List<CommunityArticleListBean> getList() {
		return list;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}
}
