/*
 * Asks the input method manager to show the soft keyboard for the information dialog's comment
 * field. SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
 * decline it.
 */
package com.torriren.doctor.view.sugarfriend;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 弹出软键盘
 */
class InfoShowKeyboardRunnable implements Runnable {
	private final ShowplInformationDialogFragment dialog;

	InfoShowKeyboardRunnable(ShowplInformationDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) dialog.commentEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(dialog.commentEdit, InputMethodManager.SHOW_IMPLICIT);
	}
}
