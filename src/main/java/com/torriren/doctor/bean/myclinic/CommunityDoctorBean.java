/*
 * Plain data holder for one sugar-friend entry: an int id plus name, phone, head portrait and nick
 * name strings. Each value is read and written through its own getter and setter, with no checks
 * or conversion.
 */
package com.torriren.doctor.bean.myclinic;

public class CommunityDoctorBean {
	/**
	 * An int, so it reads 0 until set, while the String fields stay null.
	 */
	private int sugarfriendsId;
	private String sugarfriendsName;
	private String sugarfriendsPhone;
	private String headPortrait;
	private String nickName;

	public int getSugarfriendsId() {
		return sugarfriendsId;
	}

	public void setSugarfriendsId(int sugarfriendsId) {
		this.sugarfriendsId = sugarfriendsId;
	}

	public String getSugarfriendsName() {
		return sugarfriendsName;
	}

	public void setSugarfriendsName(String sugarfriendsName) {
		this.sugarfriendsName = sugarfriendsName;
	}

	public String getSugarfriendsPhone() {
		return sugarfriendsPhone;
	}

	public void setSugarfriendsPhone(String sugarfriendsPhone) {
		this.sugarfriendsPhone = sugarfriendsPhone;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}


}
