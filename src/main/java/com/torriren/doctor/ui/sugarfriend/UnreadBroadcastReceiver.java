/*
 * A receiver tied to one SugarFriendMainActivity. It ignores what the intent contains and calls
 * loadJoinInfo for every broadcast it is registered for.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 糖友圈、医生圈有了新消息(或建了新圈子)：重新加载发现页的圈子和未读数
 */
class UnreadBroadcastReceiver extends BroadcastReceiver {
	private final SugarFriendMainActivity activity;

	UnreadBroadcastReceiver(SugarFriendMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadJoinInfo();
	}
}
