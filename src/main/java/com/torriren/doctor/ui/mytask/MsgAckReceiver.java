/*
 * Handles message receipts while the home screen is registered. It stops ordered broadcasts from
 * reaching later receivers and refreshes the list.
 */
package com.torriren.doctor.ui.mytask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 消息回执：首页在前台时由它处理，不再往下传，并刷新列表
 */
public class MsgAckReceiver extends BroadcastReceiver {
	private DoctorTaskActivity activity;

	public MsgAckReceiver(DoctorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only ordered broadcasts can be aborted, so the check skips abortBroadcast for normal
		// ones.
		if (isOrderedBroadcast()) {
			abortBroadcast();
		}
		activity.adapter.notifyDataSetChanged();
	}
}
