/*
 * Hides the emoji panel on every touch event of the comment field, moves included. Returning false
 * lets the field still handle the touch.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点输入框：收起表情面板，输入框照常处理
 */
class InfoTouchListener implements View.OnTouchListener {
	private final ShowplInformationDialogFragment dialog;

	InfoTouchListener(ShowplInformationDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		dialog.faceContainer.setVisibility(View.GONE);
		return false;
	}
}
