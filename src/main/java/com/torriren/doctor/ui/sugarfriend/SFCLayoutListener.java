/*
 * On every global layout pass, closes the comment menu if it is showing.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.ViewTreeObserver;

/**
 * 布局变化(如软键盘弹出)时收起评论操作菜单
 */
class SFCLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final SFCInformationActivity activity;

	SFCLayoutListener(SFCInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		// The popup may not exist yet, so it is checked for null first.
		if (activity.commentPopup != null && activity.commentPopup.isShowing()) {
			activity.commentPopup.dismiss();
		}
	}
}
