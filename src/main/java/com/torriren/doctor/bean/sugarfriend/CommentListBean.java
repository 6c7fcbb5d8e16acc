/*
 * A read-only record of one comment: ids, the author's name and mobile, a numeric user type, the
 * text, the replied-to user's name, and the creation time.
 */
package com.torriren.doctor.bean.sugarfriend;

/**
 * 糖友圈文章的评论
 */
public class CommentListBean {

	private String commentId;
	private String userId;
	private String userName;
	private String userMobile;
	private int userType;
	private String content;
	/**
	 * Holds only the replied-to user's name; this class keeps no id for that user.
	 */
	private String replyUserName;
	private String createTime;

	public String getCommentId() {
		return commentId;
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

	public String getContent() {
		return content;
	}

	public String getReplyUserName() {
		return replyUserName;
	}

	public String getCreateTime() {
		return createTime;
	}
}
