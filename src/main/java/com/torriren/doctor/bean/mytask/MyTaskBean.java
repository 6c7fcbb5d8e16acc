/*
 * Holds one received task record: ids, a source code, the client's mobile, name and portrait,
 * creation time, topic, picture address and a type string. Every member is a setter with no
 * getter, so values can be written but not read back through this class.
 */
package com.torriren.doctor.bean.mytask;

/**
 * 已收任务（咨询）
 */
public class MyTaskBean {
	private int id;
	private int clientId;
	private int source;
	private String clientMobile;
	private String clientName;
	private String createTime;
	private String headPortrait;
	private String topic;
	private String pictureUrl;
	/**
	 * type is a String here, unlike the int source field.
	 */
	private String type;

	public void setId(int id) {
		this.id = id;
	}

	public void setClientId(int clientId) {
		this.clientId = clientId;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public void setClientMobile(String clientMobile) {
		this.clientMobile = clientMobile;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public void setType(String type) {
		this.type = type;
	}
}
