/*
 * Click handler that leaves ChoiceMemberActivity through goBack without storing the checked
 * members, unlike ConfirmClickListener.
 */
package com.torriren.doctor.ui.mypatient;

import android.view.View;

/**
 * 选取成员：取消，不带回选择
 */
class CancelClickListener implements View.OnClickListener {
	private ChoiceMemberActivity activity;

	CancelClickListener(ChoiceMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
