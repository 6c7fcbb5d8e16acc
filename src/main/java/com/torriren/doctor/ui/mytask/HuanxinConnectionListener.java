/*
 * Mirrors the chat connection state into Constants.isLogin and broadcasts a hide or show action,
 * so the home screen can toggle its reconnect prompt.
 */
package com.torriren.doctor.ui.mytask;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.EMConnectionListener;
import com.torriren.doctor.common.Constants;

/**
 * 聊天服务器连接状态：连上隐藏、断开显示首页的“重新连接”提示
 */
public class HuanxinConnectionListener implements EMConnectionListener {
	private Context context;

	public HuanxinConnectionListener(Context context) {
		this.context = context;
	}

	@Override
	public void onConnected() {
		// The flag is set before the broadcast, so receivers that read Constants.isLogin see the
		// new state.
		Constants.isLogin = true;
		context.sendBroadcast(new Intent("hide_huanxin_refresh"));
	}

	@Override
	public void onDisconnected(int errorCode) {
		Constants.isLogin = false;
		context.sendBroadcast(new Intent("show_huanxin_refresh"));
	}
}
