/*
 * Click handler that opens SetAuthenticationActivity through DoctorSugarFriendBookActivity's
 * openActivity, so the doctor can go and complete the audit.
 */
package com.torriren.doctor.ui.mypatient;

import android.content.Intent;
import android.view.View;

import com.torriren.doctor.ui.person.SetAuthenticationActivity;

/**
 * 审核提示的“去审核”：打开认证页
 */
class AuditDialogClickListener implements View.OnClickListener {
	private DoctorSugarFriendBookActivity activity;

	AuditDialogClickListener(DoctorSugarFriendBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(new Intent(activity, SetAuthenticationActivity.class));
	}
}
