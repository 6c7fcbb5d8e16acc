/*
 * Save button handler that sends the trimmed text of the signature field to saveSignature. A blank
 * field sends an empty string.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.View;

/**
 * 完成：保存输入的个性签名
 */
class SignatureSaveListener implements View.OnClickListener {
	private SugarFriendPersonalSignatureActivity activity;

	SignatureSaveListener(SugarFriendPersonalSignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveSignature(activity.signatureEdit.getText().toString().trim());
	}
}
