/*
 * Flips the unfold view's unfolded flag through setUnfolded, then reports the flag as read after
 * that call to the unfold listener, if one is set.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.View;

/**
 * 点“展开全文/收起”：切换，并告诉展开监听
 */
class TipClickListener implements View.OnClickListener {
	private final MyTextunfoldView view;

	TipClickListener(MyTextunfoldView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.setUnfolded(!view.unfolded);
		if (view.unfoldListener != null) {
			view.unfoldListener.onUnfold(view.unfolded);
		}
	}
}
