/*
 * Confirm handler for the link dialog: it posts one message to the dialog's handler, with the
 * trimmed link as obj, then dismisses.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.View;

/**
 * 链接对话框的确定：添加时把链接交给发表页(what 1，空链接 what 3 无作用)，删除时 what 2
 */
class ConfirmClickListener implements View.OnClickListener {
	private final AddArticlesLinkDialogFragment dialog;

	ConfirmClickListener(AddArticlesLinkDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String link = dialog.linkEditText.getText().toString().trim();
		// A delete-titled dialog always sends 2, even with an empty link. Otherwise empty text
		// gives 3 and anything else 1, e.g. "  " trims to empty and gives 3.
		int what = "删除链接".equals(dialog.title) ? 2 : link.length() == 0 ? 3 : 1;
		dialog.handler.obtainMessage(what, link).sendToTarget();
		dialog.dismiss();
	}
}
