/*
 * Carries eight string fields for a shared link: groupId, orderNum, linkUrl and its title, share
 * title, content, image URL, and rptTitle. Each setter stores its value exactly as given, with no
 * validation or defaults, so any field never set stays null.
 */
package com.torriren.doctor.bean.myclinic;

public class UploadSugarLinkUrlBean {
	private String groupId;
	/**
	 * Kept as a String, so any numeric sorting or arithmetic needs parsing by the caller.
	 */
	private String orderNum;
	private String linkUrl;
	private String linkUrlTitle;
	private String shareTitle;
	private String shareContent;
	private String shareImageUrl;
	private String rptTitle;

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareImageUrl() {
		return shareImageUrl;
	}

	public void setShareImageUrl(String shareImageUrl) {
		this.shareImageUrl = shareImageUrl;
	}

	public String getRptTitle() {
		return rptTitle;
	}

	public void setRptTitle(String rptTitle) {
		this.rptTitle = rptTitle;
	}

	public String getLinkUrlTitle() {
		return linkUrlTitle;
	}

	public void setLinkUrlTitle(String linkUrlTitle) {
		this.linkUrlTitle = linkUrlTitle;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
}
