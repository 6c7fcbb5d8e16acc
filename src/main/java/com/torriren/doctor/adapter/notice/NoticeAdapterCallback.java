/*
 * Lets the notice screen hear the list's scroll-state changes, passed on by the adapter.
 */
package com.torriren.doctor.adapter.notice;

/**
 * 通知列表适配器通知界面：列表的滚动状态变化
 */
public interface NoticeAdapterCallback {
	void onLoadStateChanged(int stateType);
}
