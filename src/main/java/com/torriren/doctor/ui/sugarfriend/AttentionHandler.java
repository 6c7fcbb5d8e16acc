/*
 * Any message, whatever its what or data, reloads SugarFriendAttentionActivity's follow list on
 * the looper of the thread that created this handler.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.os.Handler;
import android.os.Message;

/**
 * 下拉刷新(后台线程发来的消息)：在主线程重新加载关注列表
 */
class AttentionHandler extends Handler {
	private final SugarFriendAttentionActivity activity;

	AttentionHandler(SugarFriendAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadAttentionList();
	}
}
