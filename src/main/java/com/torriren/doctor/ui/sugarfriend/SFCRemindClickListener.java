/*
 * Click handler for the remind item; it only closes the comment menu and sends no request.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.View;

/**
 * 提醒：关闭菜单(没有提醒的接口)
 */
class SFCRemindClickListener implements View.OnClickListener {
	private final SFCInformationActivity activity;

	SFCRemindClickListener(SFCInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentPopup.dismiss();
	}
}
