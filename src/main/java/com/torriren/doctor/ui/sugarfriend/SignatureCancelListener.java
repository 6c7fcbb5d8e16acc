/*
 * Click handler for the cancel button of the signature editor. It leaves the screen through the
 * activity's goBack and does not save the edited text.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.View;

/**
 * 取消：不保存，返回
 */
class SignatureCancelListener implements View.OnClickListener {
	private SugarFriendPersonalSignatureActivity activity;

	SignatureCancelListener(SugarFriendPersonalSignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
