/*
 * A read-only record of one user who gave a like: name, mobile, user id and a numeric user type.
 */
package com.torriren.doctor.bean.sugarfriend;

/**
 * 点赞的人
 */
public class CommentLikesInfoBean {

	private String name;
	private String mobile;
	private String userId;
	private int userType;

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUserId() {
		return userId;
	}

	public int getUserType() {
		return userType;
	}
}
