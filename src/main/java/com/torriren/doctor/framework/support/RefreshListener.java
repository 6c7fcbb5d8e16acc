package com.torriren.doctor.framework.support;

import android.view.ViewGroup;

/**
 * RefreshableView 下拉刷新的回调
 */
public interface RefreshListener {

	/**
	 * 开始刷新
	 * @param view 触发刷新的 RefreshableView
	 */
	void onRefresh(ViewGroup view);
}
