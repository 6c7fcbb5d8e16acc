/*
 * Click listener that dismisses the link dialog. The package-visible field lets subclasses reach
 * the same dialog.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.View;

/**
 * 链接对话框的取消
 */
class CancelClickListener implements View.OnClickListener {
	final AddArticlesLinkDialogFragment dialog;

	CancelClickListener(AddArticlesLinkDialogFragment dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
