/*
 * Click listener that jumps the refresh view's list back to its first row with setSelection(0),
 * without animation.
 */
package com.torriren.doctor.view.sugarfriend;

import android.view.View;

/**
 * 点底部“已是最后”回到列表顶部
 */
class EndOfListListener implements View.OnClickListener {
	private final SugarFriendCRefreshView view;

	EndOfListListener(SugarFriendCRefreshView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.listView.setSelection(0);
	}
}
