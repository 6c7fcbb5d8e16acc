/*
 * Holds one feedback entry: its text, creation time, a numeric type and a success flag.
 */
package com.torriren.doctor.bean.person;

/**
 * 意见反馈记录
 */
public class FeedBackListBean {
	private String content;
	private String createTime;
	/**
	 * type is a bare int, and this class gives its values no meaning.
	 */
	private int type;
	/** 是否发送成功 */
	private boolean flag;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Returns false until setFlag(true) runs, because boolean fields default to false.
	 */
	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
