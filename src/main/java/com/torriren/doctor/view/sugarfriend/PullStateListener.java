/*
 * Pair of callbacks: one for when the list can be pulled and one for when it cannot.
 */
package com.torriren.doctor.view.sugarfriend;

/**
 * 列表是否在顶部、可以下拉
 */
public interface PullStateListener {
	void onPullEnabled();

	void onPullDisabled();
}
