/*
 * Routes home-screen broadcasts by action string onto the DoctorTaskActivity it was built with,
 * reading and changing that activity's fields directly. An action that matches no branch does
 * nothing.
 */
package com.torriren.doctor.ui.mytask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hyphenate.chat.EMClient;

/**
 * 首页的各种刷新广播
 */
public class RefreshReceiver extends BroadcastReceiver {
	private DoctorTaskActivity activity;

	public RefreshReceiver(DoctorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("refresh_my_task".equals(action) || "update_my_task_new".equals(action)
				|| "refresh_gonerightred".equals(action)) {
			// 重新加载列表，同时按服务器的noReadFlag更新右上角红点
			activity.loadClientList();
		} else if ("refresh_chat_login".equals(action)) {
			// Login is not done here; it goes out as another broadcast, the same one
			// ReconnectHandler sends.
			context.sendBroadcast(new Intent("LOGIN_HUAN_XIN"));
		} else if ("remove_connection_Listener".equals(action)) {
			EMClient.getInstance().removeConnectionListener(activity.connectionListener);
		} else if ("show_huanxin_refresh".equals(action)) {
			activity.huanxinLayout.setVisibility(View.VISIBLE);
		} else if ("hide_huanxin_refresh".equals(action)) {
			activity.huanxinLayout.setVisibility(View.GONE);
		} else if ("close_all_activity".equals(action)) {
			activity.finish();
		} else if ("chatlistnickname".equals(action)) {
			// 在聊天页修改了刚打开的患者的备注
			if (activity.clickedPosition < activity.patients.size()) {
				// The bound check skips the rename when clickedPosition is no longer inside
				// patients, e.g. a position of 5 after the list reloads to 3 items changes
				// nothing.
				activity.patients.get(activity.clickedPosition).setNickName(intent.getStringExtra("nickName"));
				activity.adapter.notifyDataSetChanged();
			}
		}
		// refresh_rob_question：抢答不在首页列表里，这里无需处理
	}
}
