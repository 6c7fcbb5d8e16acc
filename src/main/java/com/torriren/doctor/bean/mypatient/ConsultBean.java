/*
 * Holds one consultation record: its id, a numeric source code, the topic text, a picture address,
 * and the creation time as text.
 */
package com.torriren.doctor.bean.mypatient;

/**
 * 一条咨询记录
 */
public class ConsultBean {
	private int id;
	/**
	 * source is stored as a bare int, and this class gives its values no meaning.
	 */
	private int source;
	private String topic;
	private String pictureUrl;
	private String createTime;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
