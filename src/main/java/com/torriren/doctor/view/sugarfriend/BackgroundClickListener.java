/*
 * Click listener that starts the refresh view's refresh directly, without any pull.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.View;

/**
 * 点头部背景图刷新
 */
class BackgroundClickListener implements View.OnClickListener {
	private final SugarFriendCRefreshView view;

	BackgroundClickListener(SugarFriendCRefreshView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.startRefresh();
	}
}
