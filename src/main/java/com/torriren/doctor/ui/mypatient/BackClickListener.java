/*
 * Click handler that passes the title bar's back action to DoctorSugarFriendBookActivity.goBack.
 */
package com.torriren.doctor.ui.mypatient;

import android.view.View;

/**
 * 标题栏返回
 */
class BackClickListener implements View.OnClickListener {
	private DoctorSugarFriendBookActivity activity;

	BackClickListener(DoctorSugarFriendBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
