/*
 * Scroll listener for the refresh view's list. On each scroll callback it tells the pull listener
 * whether the list is at the top, then forwards both callbacks to the screen's own scroll listener
 * if one is set.
 */
package com.torriren.doctor.view.sugarfriend;

import android.widget.AbsListView;

/**
 * 列表滚动：在顶部时可以下拉，滚动事件再交给界面的监听
 */
class HeaderScrollListener implements AbsListView.OnScrollListener {
	private final SugarFriendCRefreshView view;

	HeaderScrollListener(SugarFriendCRefreshView view) {
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView list, int scrollState) {
		if (view.scrollListener != null) {
			view.scrollListener.onScrollStateChanged(list, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView list, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This runs on every scroll callback, not only on changes, so pull listeners receive
		// repeated enabled or disabled calls.
		if (view.pullListener != null && view.isAtTop()) {
			view.pullListener.onPullEnabled();
		} else if (view.pullListener != null) {
			view.pullListener.onPullDisabled();
		}
		if (view.scrollListener != null) {
			view.scrollListener.onScroll(list, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
