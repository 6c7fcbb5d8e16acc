/*
 * Animation listener for one refresh-header image. When the animation ends, the image stays
 * visible only if the refresh view still reports refreshing, so a finished refresh leaves it
 * hidden.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.View;
import android.view.animation.Animation;

/**
 * 刷新头图片弹跳结束：不在刷新时隐藏
 */
class AnimationEndListener implements Animation.AnimationListener {
	private final SugarFriendCRefreshView view;
	private final View target;

	AnimationEndListener(SugarFriendCRefreshView view, View target, int num, float fromY, float toY) {
		this.view = view;
		this.target = target;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		target.setVisibility(view.isRefreshing() ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
