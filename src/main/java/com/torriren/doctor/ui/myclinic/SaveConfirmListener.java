/*
 * Dialog button handler that saves through SetCommunityNoticeActivity.saveNotice;
 * ExitConfirmListener uses it unchanged.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.DialogInterface;

/**
 * 确定保存公告
 */
class SaveConfirmListener implements DialogInterface.OnClickListener {
	private SetCommunityNoticeActivity activity;

	SaveConfirmListener(SetCommunityNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.saveNotice();
	}
}
