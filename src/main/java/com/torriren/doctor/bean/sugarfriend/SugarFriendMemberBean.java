/*
 * Adds a user id, a user type and a "more" flag to the inherited member data.
 */
package com.torriren.doctor.bean.sugarfriend;

/**
 * 圈子详情、关注列表里的一个人：MemberBean，id为他的用户id，userType 1医生 2糖友；more为“查看全部成员”一项
 */
public class SugarFriendMemberBean extends MemberBean {
	private String id;
	private String userType;
	/**
	 * Only this field has a setter, so a caller can mark a placeholder item in a member list.
	 */
	private boolean more;

	public String getId() {
		return id;
	}

	public String getUserType() {
		return userType;
	}

	public boolean isMore() {
		return more;
	}

	public void setMore(boolean more) {
		this.more = more;
	}
}
