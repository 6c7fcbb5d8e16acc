/*
 * Single no-argument callback for the refresh view's pull refresh.
 */
package com.torriren.doctor.view.sugarfriend;

/**
 * SugarFriendCRefreshView 下拉刷新的回调
 */
public interface RefreshListener {
	void onRefresh();
}
