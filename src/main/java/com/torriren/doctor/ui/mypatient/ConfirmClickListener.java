/*
 * Confirm handler for member picking: it collects the checked members, hands them over through the
 * shared static map and a broadcast, then leaves the screen.
 */
package com.torriren.doctor.ui.mypatient;

import android.content.Intent;
import android.view.View;

/**
 * 选取成员：确定，把勾选的成员交给新建/编辑分组页面
 */
class ConfirmClickListener implements View.OnClickListener {
	private ChoiceMemberActivity activity;

	ConfirmClickListener(ChoiceMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The members go under key "c2", the key the shared map reserves for the new and edit
		// group page.
		DoctorSugarFriendBookFragment.selectedMemberHashMap.put("c2", activity.collectCheckedMembers(activity.groupList));
		// The broadcast is sent after the map is filled, so the receiving page finds the members
		// when it reads key "c2".
		activity.sendBroadcast(new Intent("refresh_ng_menber"));
		activity.goBack();
	}
}
