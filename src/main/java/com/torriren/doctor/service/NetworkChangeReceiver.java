/*
 * Broadcast receiver owned by NetworkStatusService. On each broadcast it checks connectivity
 * through the service's context. When the device is online, Constants.isLogin is false and a
 * doctor is stored as logged in, it sends the LOGIN_HUAN_XIN broadcast.
 */
package com.torriren.doctor.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torriren.doctor.common.Constants;
import com.torriren.doctor.framework.util.LogUtils;
import com.torriren.doctor.framework.util.NetworkUtils;
import com.torriren.doctor.session.UserManager;

/**
 * 网络变化：网络恢复时，已登录的医生若未连上聊天服务器则重新登录
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
	private NetworkStatusService service;

	public NetworkChangeReceiver(NetworkStatusService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's contents are ignored and the current state is queried, so any broadcast
		// this receiver gets starts the check.
		boolean connected = NetworkUtils.isNetworkAvailable(service);
		LogUtils.log(service.logTag, "网络连接：" + connected);
		// All three conditions must hold together: a network, no chat login, and a stored app
		// login.
		if (connected && !Constants.isLogin && UserManager.getInstance(service).isLoggedIn()) {
			service.sendBroadcast(new Intent("LOGIN_HUAN_XIN"));
		}
	}
}
