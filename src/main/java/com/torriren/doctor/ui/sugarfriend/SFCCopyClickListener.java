/*
 * Closes the comment menu, copies the given text to the clipboard as plain text, and confirms with
 * a toast.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/**
 * 复制文字
 */
class SFCCopyClickListener implements View.OnClickListener {
	private final SFCInformationActivity activity;
	private final String text;

	SFCCopyClickListener(SFCInformationActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onClick(View v) {
		activity.commentPopup.dismiss();
		// The clipboard service is looked up once and then cached on the activity.
		if (activity.clipboardManager == null) {
			activity.clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		}
		activity.clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
		activity.showToast("已复制");
	}
}
