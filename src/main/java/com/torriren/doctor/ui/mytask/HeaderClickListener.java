/*
 * Click handler that opens HealthInformationClassListActivity with 1 in the "isonclicknotify"
 * extra, which selects its notice section.
 */
package com.torriren.doctor.ui.mytask;

import android.content.Intent;
import android.view.View;

import com.torriren.doctor.ui.notice.HealthInformationClassListActivity;

/**
 * 首页标题右侧按钮（新消息）：打开通知页的通知栏目
 */
public class HeaderClickListener implements View.OnClickListener {
	private DoctorTaskActivity activity;

	public HeaderClickListener(DoctorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, HealthInformationClassListActivity.class);
		intent.putExtra("isonclicknotify", 1);
		activity.startActivity(intent);
	}
}
