/*
 * Holds one comment, reply or like notice on a doctor's article. Identity rests on remindsId
 * alone, so a copy from the server and a copy decoded from the local database compare equal.
 */
package com.torriren.doctor.bean.sugarfriend;

/**
 * 医生圈的未读消息(评论、回复、点赞)，也存在本地数据库
 */
public class DoctorFriendUnreadMessageBean {

	private int remindsId;
	private String articleId;
	private int docId;
	private String sendUserName;
	private String remindContent;
	private String createTime;
	private String articleContent;

	public int getRemindsId() {
		return remindsId;
	}

	public String getArticleId() {
		return articleId;
	}

	public int getDocId() {
		return docId;
	}

	public String getSendUserName() {
		return sendUserName;
	}

	public String getRemindContent() {
		return remindContent;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getArticleContent() {
		return articleContent;
	}

	/**
	 * SugarFriendDatabase.saveReminder keys each row by getDocId(), so set the owning doctor here
	 * before saving.
	 */
	public void setDocId(int docId) {
		this.docId = docId;
	}

	/** 同一条消息(remindsId)：从服务器来的和本地存的相同 */
	@Override
	public boolean equals(Object o) {
		return o instanceof DoctorFriendUnreadMessageBean && ((DoctorFriendUnreadMessageBean) o).remindsId == remindsId;
	}

	/**
	 * Returns remindsId so hashing agrees with equals: two notices with the same remindsId fall
	 * into one HashSet slot even when their other fields differ.
	 */
	@Override
	public int hashCode() {
		return remindsId;
	}
}
