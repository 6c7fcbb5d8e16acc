/*
 * Holds a club's detail data with getters only; isOwner and isJoin are int flags compared against
 * 1, and the list fields have no initial value, so they stay null unless filled.
 */
package com.torriren.doctor.bean.sugarfriend;

import java.util.List;

/**
 * 圈子详情：名字、我是否圈主(1是)、是否已加入(1是)、介绍的几行、圈主和成员
 */
public class SugarFriendDetailBean {
	private String clubName;
	private int isOwner;
	private int isJoin;
	private List<String> labelList;
	private List<SugarFriendMemberBean> adminList;
	private List<SugarFriendMemberBean> clubMemberInfo;

	public String getClubName() {
		return clubName;
	}

	public int getIsOwner() {
		return isOwner;
	}

	public int getIsJoin() {
		return isJoin;
	}

	public List<String> getLabelList() {
		return labelList;
	}

	public List<SugarFriendMemberBean> getAdminList() {
		return adminList;
	}

	public List<SugarFriendMemberBean> getClubMemberInfo() {
		return clubMemberInfo;
	}
}
