/*
 * Click handler that opens BloodSugarActivity for the patient shown in CaseInformationActivity,
 * passing that activity's clientId and clientPhone as extras.
 */
package com.torriren.doctor.ui.mypatient;

import android.content.Intent;
import android.view.View;

/**
 * 病例标题右侧“血糖”：打开该患者的血糖
 */
class CaseRightButtonListener implements View.OnClickListener {
	private CaseInformationActivity activity;

	CaseRightButtonListener(CaseInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BloodSugarActivity.class);
		intent.putExtra("clientId", activity.clientId);
		intent.putExtra("clientPhone", activity.clientPhone);
		activity.openActivity(intent);
	}
}
