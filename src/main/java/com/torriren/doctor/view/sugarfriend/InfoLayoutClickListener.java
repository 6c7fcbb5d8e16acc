/*
 * Click listener that only dismisses the information dialog, so whichever view it is attached to
 * acts as a close area.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.View;

/**
 * 点输入框外的空白处关闭
 */
class InfoLayoutClickListener implements View.OnClickListener {
	private final ShowplInformationDialogFragment dialog;

	InfoLayoutClickListener(ShowplInformationDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
