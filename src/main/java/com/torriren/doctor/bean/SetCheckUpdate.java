/*
 * Plain mutable holder for an update-check result, filled through setters and read through
 * getters; nothing here validates or converts the values.
 */
package com.torriren.doctor.bean;

/**
 * 检测更新结果
 */
public class SetCheckUpdate {
	/**
	 * Stored as text, so comparing two versions with String methods orders them by characters,
	 * e.g. "10" sorts before "9".
	 */
	private String versionCode;
	private String url;
	private String content;
	private String imgName;
	private String imgUrl;
	/**
	 * An int flag with no range check; the setter keeps any value it receives.
	 */
	private int isUpdate;

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public int getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(int isUpdate) {
		this.isUpdate = isUpdate;
	}
}
