/*
 * A read-only record of one community article: author details, text, a link, category, creation
 * time, top and like flags, a managing doctor id, and two string lists, images and thumbs.
 */
package com.torriren.doctor.bean.sugarfriend;

import java.util.List;

/**
 * 糖友圈文章(详情)
 */
public class CommunityArticleListBean {

	private String articleId;
	private String userId;
	private String userName;
	private String userMobile;
	private int userType;
	private String headImage;
	private String content;
	private String linkUrl;
	private int category;
	private String createTime;
	/**
	 * isTop and isLike are ints, not booleans, and the class does not restrict their values.
	 */
	private int isTop;
	private int isLike;
	private String manageDoctorId;
	/**
	 * images and thumbs are separate lists returned by reference, and nothing here keeps them the
	 * same length or in matching order.
	 */
	private List<String> images;
	private List<String> thumbs;

	public String getArticleId() {
		return articleId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public int getUserType() {
		return userType;
	}

	public String getHeadImage() {
		return headImage;
	}

	public String getContent() {
		return content;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public int getCategory() {
		return category;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getIsTop() {
		return isTop;
	}

	public int getIsLike() {
		return isLike;
	}

	public String getManageDoctorId() {
		return manageDoctorId;
	}

	public List<String> getImages() {
		return images;
	}

	public List<String> getThumbs() {
		return thumbs;
	}
}
