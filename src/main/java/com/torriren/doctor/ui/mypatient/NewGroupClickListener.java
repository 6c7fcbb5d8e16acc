/*
 * Click handler that opens NewGroupActivity from EditGroupActivity through its openActivity
 * method.
 */
package com.torriren.doctor.ui.mypatient;

import android.content.Intent;
import android.view.View;

/**
 * 新建分组
 */
class NewGroupClickListener implements View.OnClickListener {
	private EditGroupActivity activity;

	NewGroupClickListener(EditGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openActivity(new Intent(activity, NewGroupActivity.class));
	}
}
