/*
 * ViewDragHelper callback that lets the refresh view's list be dragged straight down and reports
 * the offset back to the view. The list can be captured only while canPull is set. On release, a
 * drag past the trigger distance starts a refresh, and the offset returns to 0 either way.
 */
package com.torriren.doctor.view.sugarfriend;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

import com.torriren.doctor.view.DensityUtils;

/**
 * 下拉列表：最多拉 maxPullDistance(dp)，松手时超过 refreshTriggerDistance(dp) 就刷新，列表回到顶部
 */
class DragCallback extends ViewDragHelper.Callback {
	private final SugarFriendCRefreshView view;

	DragCallback(SugarFriendCRefreshView view) {
		this.view = view;
	}

	@Override
	public boolean tryCaptureView(View child, int pointerId) {
		return child == view.listView && view.canPull;
	}

	@Override
	public int clampViewPositionVertical(View child, int top, int dy) {
		// Clamps the top to 0..maxPullDistance in pixels, e.g. 100dp at density 2 stops at 200.
		return Math.max(0, Math.min(top, DensityUtils.dpToPx(view.getContext(), view.maxPullDistance)));
	}

	@Override
	public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
		view.contentOffsetY = top;
	}

	@Override
	public void onViewReleased(View child, float xvel, float yvel) {
		if (view.contentOffsetY >= DensityUtils.dpToPx(view.getContext(), view.refreshTriggerDistance)) {
			view.startRefresh();
		}
		view.contentOffsetY = 0;
		view.requestLayout();
	}
}
