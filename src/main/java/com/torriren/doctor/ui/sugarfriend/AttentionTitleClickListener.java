/*
 * Click handler that closes the attention activity and then plays the shared close animation for
 * it.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.View;

import com.torriren.doctor.framework.util.ActivityTransition;

/**
 * 标题右边的“已关注(N)”：返回
 */
class AttentionTitleClickListener implements View.OnClickListener {
	private final SugarFriendAttentionActivity activity;

	AttentionTitleClickListener(SugarFriendAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// finish comes first, and only then is the close animation requested for the same
		// activity.
		activity.finish();
		ActivityTransition.playCloseAnim(activity);
	}
}
