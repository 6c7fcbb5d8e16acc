/*
 * Mutable record of one patient comment on a doctor. Rank, client name and phone, date and content
 * have getters and setters; clientId, clientMobile and doctorId have setters only, so they can be
 * filled but not read back through this class.
 */
package com.torriren.doctor.bean.myclinic;

/**
 * 患者对医生的评论
 */
public class CommentBean {
	/**
	 * An int with no bounds check; the setter keeps any value.
	 */
	private int rank;
	private String clientName;
	private String clientPhone;
	/**
	 * Held as raw text; no date parsing happens here.
	 */
	private String appraiseDate;
	private String content;
	private int clientId;
	private String clientMobile;
	private int doctorId;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getClientPhone() {
		return clientPhone;
	}

	public void setClientPhone(String clientPhone) {
		this.clientPhone = clientPhone;
	}

	public String getAppraiseDate() {
		return appraiseDate;
	}

	public void setAppraiseDate(String appraiseDate) {
		this.appraiseDate = appraiseDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public void setClientMobile(String clientMobile) {
		this.clientMobile = clientMobile;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}
}
