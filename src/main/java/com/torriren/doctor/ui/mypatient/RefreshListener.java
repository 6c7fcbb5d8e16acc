/*
 * Pull-to-refresh callback for the friend book that asks the activity to reload its groups through
 * requestClientDetail with argument "0".
 */
package com.torriren.doctor.ui.mypatient;

import android.view.ViewGroup;

/**
 * 糖友录下拉刷新：重新请求分组
 */
class RefreshListener implements com.torriren.doctor.framework.support.RefreshListener {
	private DoctorSugarFriendBookActivity activity;

	RefreshListener(DoctorSugarFriendBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(ViewGroup view) {
		activity.requestClientDetail("0");
	}
}
