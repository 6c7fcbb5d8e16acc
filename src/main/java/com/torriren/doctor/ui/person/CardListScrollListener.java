/*
 * Scroll listener for the business-card form list. Any scroll state other than idle, meaning
 * dragging or flinging, makes the activity close the soft keyboard; scroll positions are ignored.
 */
package com.torriren.doctor.ui.person;

import android.widget.AbsListView;

/**
 * 滑动名片表单时收起软键盘
 */
class CardListScrollListener implements AbsListView.OnScrollListener {
	private PersonalApplyBusinessCardActivity activity;

	CardListScrollListener(PersonalApplyBusinessCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE) {
			activity.closeKeyBoard();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
