/*
 * Holds one question open for grabbing: a question id, product id, client details, topic, picture
 * address and submit time. Three fields are write-only: productId, clientid and submitTime have
 * setters but no getters.
 */
package com.torriren.doctor.bean.mytask;

/**
 * 抢答的问题
 */
public class RobTaskBean {
	private int qid;
	private int productId;
	private int clientId;
	/**
	 * clientid is a separate field from clientId. setClientid writes only clientid and getClientId
	 * reads only clientId, so a value set one way is not seen the other way.
	 */
	private int clientid;
	private String clientName;
	private String mobile;
	private String headPortrait;
	private String topic;
	private String pictureUrl;
	private String submitTime;

	public int getQid() {
		return qid;
	}

	public void setQid(int qid) {
		this.qid = qid;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public int getClientId() {
		return clientId;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public void setClientid(int clientid) {
		this.clientid = clientid;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}
}
