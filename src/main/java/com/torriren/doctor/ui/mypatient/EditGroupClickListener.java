/*
 * Click handler that opens EditGroupActivity only when the stored audit status equals 3. Any other
 * status shows the audit hint instead.
 */
package com.torriren.doctor.ui.mypatient;

import android.content.Intent;
import android.view.View;

/**
 * 编辑分组：审核通过的医生才能使用，否则提示去审核
 */
class EditGroupClickListener implements View.OnClickListener {
	private DoctorSugarFriendBookActivity activity;

	EditGroupClickListener(DoctorSugarFriendBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.getUserInfo().getAuditStatus() != 3) {
			activity.showAuditHint();
		} else {
			activity.openActivity(new Intent(activity, EditGroupActivity.class));
		}
	}
}
