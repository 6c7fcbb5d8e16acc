/*
 * Handler for the refresh header's four images. Message 1 shows each image and starts its bounce,
 * passing an index from 1 to 4. Any other value hides them, and only message 0 also sets the state
 * back to NORMAL and drops the content offset with a new layout.
 */
package com.torriren.doctor.view.sugarfriend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 刷新头：1 显示并弹跳四个图片，0 结束刷新、收起
 */
class RefreshHandlerCallback extends Handler {
	private final SugarFriendCRefreshView view;

	RefreshHandlerCallback(SugarFriendCRefreshView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		View[] images = { view.bgImage1, view.bgImage2, view.bgImage3, view.bgImage4 };
		for (int i = 0; i < images.length; i++) {
			images[i].setVisibility(msg.what == 1 ? View.VISIBLE : View.INVISIBLE);
			if (msg.what == 1) {
				view.animateView(0, -200, images[i], i + 1);
			}
		}
		if (msg.what == 0) {
			view.state = RefreshState.NORMAL;
			view.contentOffsetY = 0;
			view.requestLayout();
		}
	}
}
