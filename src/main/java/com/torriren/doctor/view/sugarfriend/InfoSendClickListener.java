/*
 * Sends the button click through the dialog's onEditorAction with IME_ACTION_SEND and no key
 * event, so the button and the keyboard share one send path.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.View;
import android.view.inputmethod.EditorInfo;

/**
 * 发送按钮：同输入法的发送键
 */
class InfoSendClickListener implements View.OnClickListener {
	private final ShowplInformationDialogFragment dialog;

	InfoSendClickListener(ShowplInformationDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onEditorAction(dialog.commentEdit, EditorInfo.IME_ACTION_SEND, null);
	}
}
