/*
 * Exposes the inherited tyhId string as an int id; parsing throws NumberFormatException when tyhId
 * is null or not a decimal integer.
 */
package com.torriren.doctor.bean.sugarfriend;

/**
 * 圈子列表、搜索结果的一项：CommunityBean，id即tyhId
 */
public class SugarFriendCommunityBean extends CommunityBean {

	public int getId() {
		return Integer.parseInt(getTyhId());
	}
}
