/*
 * Click listener that only dismisses the comment dialog, so whichever view it is attached to acts
 * as a close area.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.View;

/**
 * 点输入框外的空白处关闭
 */
class CommentLayoutClickListener implements View.OnClickListener {
	private final ShowpinglunDialogFragment dialog;

	CommentLayoutClickListener(ShowpinglunDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
