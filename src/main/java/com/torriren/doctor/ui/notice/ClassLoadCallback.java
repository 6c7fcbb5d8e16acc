/*
 * Click listener that reloads the health-information list from its first page by calling
 * loadClassNews(false) on the activity.
 */
package com.torriren.doctor.ui.notice;

import android.view.View;

/**
 * 标题右侧按钮：重新加载健康资讯
 */
class ClassLoadCallback implements View.OnClickListener {
	private HealthInformationClassListActivity activity;

	ClassLoadCallback(HealthInformationClassListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadClassNews(false);
	}
}
