/*
 * Refresh and load-more callbacks, each handed the container that raised it.
 */
package com.torriren.doctor.view.refresh;

import android.view.View;

/**
 * 下拉刷新、上拉加载更多
 */
public interface OnRefreshListener<T extends View> {
	void onRefresh(PullToRefreshBase<T> refreshView);

	void onLoadMore(PullToRefreshBase<T> refreshView);
}
