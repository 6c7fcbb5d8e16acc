/*
 * Retries loading only while the clicked view is clickable, so turning clickable off disables
 * retry without removing the listener.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.View;

/**
 * 底部“网络错误，点击重试”
 */
class LoadingRetryListener implements View.OnClickListener {
	private final SugarFriendCRefreshView view;

	LoadingRetryListener(SugarFriendCRefreshView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (v.isClickable()) {
			view.retryLoad();
		}
	}
}
