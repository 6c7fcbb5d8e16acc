/*
 * Dialog button handler that throws away the edit: it finishes SetCommunityNoticeActivity and
 * plays the exit transition.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.DialogInterface;

import com.torriren.doctor.framework.util.ActivityTransition;

/**
 * 不保存，退出编辑页
 */
class ExitCancelListener implements DialogInterface.OnClickListener {
	private SetCommunityNoticeActivity activity;

	ExitCancelListener(SetCommunityNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
		// Runs right after finish, for the closing activity.
		ActivityTransition.exit(activity);
	}
}
