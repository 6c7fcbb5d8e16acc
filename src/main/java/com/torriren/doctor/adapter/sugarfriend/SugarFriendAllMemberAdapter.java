/*
 * Member search list that always shows every loaded member rather than the five-row preview, with
 * a manage-mode flag kept on the adapter.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.content.Context;

/**
 * 圈子成员搜索结果：显示全部；manageMode为管理员管理成员的模式
 */
public class SugarFriendAllMemberAdapter extends CommunityMemberAdapter {
	boolean manageMode;

	public SugarFriendAllMemberAdapter(Context context) {
		super(context);
		setShowAll(true);
	}

	public void setManageMode(boolean manageMode) {
		this.manageMode = manageMode;
	}
}
