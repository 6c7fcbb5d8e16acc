/*
 * Broadcast receiver that starts the friend book's refresh view when notes or groups change.
 * ClientDetailCallback stops that view when the reload reply arrives.
 */
package com.torriren.doctor.ui.mypatient;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 患者备注、分组改变后刷新糖友录
 */
class FriendBookRefreshReceiver extends BroadcastReceiver {
	private DoctorSugarFriendBookActivity activity;

	FriendBookRefreshReceiver(DoctorSugarFriendBookActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshView.startRefresh();
	}
}
