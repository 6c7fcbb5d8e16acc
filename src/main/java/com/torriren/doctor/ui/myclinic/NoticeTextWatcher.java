/*
 * Keeps SetCommunityNoticeActivity's remaining-character counter in step with the notice text;
 * only afterTextChanged does anything.
 */
package com.torriren.doctor.ui.myclinic;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 公告还能输入的字数
 */
class NoticeTextWatcher implements TextWatcher {
	private SetCommunityNoticeActivity activity;

	NoticeTextWatcher(SetCommunityNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Remaining = maxLength minus the current length, e.g. maxLength 200 with 37 characters
		// shows 163.
		activity.countText.setText((activity.maxLength - s.length()) + "");
	}
}
