/*
 * Handler for the task home screen: on any message, if Constants.isLogin is false, it asks for a
 * chat login by sending the LOGIN_HUAN_XIN broadcast through the activity.
 */
package com.torriren.doctor.ui.mytask;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.torriren.doctor.common.Constants;

/**
 * 首页的Handler：收到消息时若聊天服务器未登录则重新登录
 */
public class ReconnectHandler extends Handler {
	private DoctorTaskActivity activity;

	public ReconnectHandler(DoctorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!Constants.isLogin) {
			activity.sendBroadcast(new Intent("LOGIN_HUAN_XIN"));
		}
	}
}
