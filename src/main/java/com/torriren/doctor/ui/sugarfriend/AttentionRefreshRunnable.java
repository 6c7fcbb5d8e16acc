/*
 * Pull-to-refresh action that sends an empty message with what 0 to the attention activity's
 * handler, which then does the reload.
 */
package com.torriren.doctor.ui.sugarfriend;

/**
 * 下拉刷新：让主线程的AttentionHandler重新加载
 */
class AttentionRefreshRunnable implements Runnable {
	private final SugarFriendAttentionActivity activity;

	AttentionRefreshRunnable(SugarFriendAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(0);
	}
}
