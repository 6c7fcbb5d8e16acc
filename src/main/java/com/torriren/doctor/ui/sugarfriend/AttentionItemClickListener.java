/*
 * Shared click listener for follow-list rows. Each row's view must carry its SugarFriendMemberBean
 * as the tag, whose id and user type are passed to SugarFriendMyPublishActivity as userId and
 * userType.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Intent;
import android.view.View;

import com.torriren.doctor.bean.sugarfriend.SugarFriendMemberBean;

/**
 * 点关注的人：打开他发表的文章
 */
class AttentionItemClickListener implements View.OnClickListener {
	private final SugarFriendAttentionActivity activity;

	AttentionItemClickListener(SugarFriendAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SugarFriendMemberBean user = (SugarFriendMemberBean) v.getTag();
		Intent intent = new Intent(activity, SugarFriendMyPublishActivity.class);
		intent.putExtra("userId", user.getId());
		intent.putExtra("userType", user.getUserType());
		activity.openActivity(intent);
	}
}
