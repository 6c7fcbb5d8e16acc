/*
 * Toggles the information dialog's emoji panel: VISIBLE becomes GONE, and GONE or INVISIBLE both
 * become VISIBLE.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.View;

/**
 * 表情按钮：显示或收起表情面板
 */
class InfoExpressionClickListener implements View.OnClickListener {
	private final ShowplInformationDialogFragment dialog;

	InfoExpressionClickListener(ShowplInformationDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.faceContainer.setVisibility(dialog.faceContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
