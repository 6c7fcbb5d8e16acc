/*
 * A long press on the link text opens the comment menu with menu type 1 and the link text;
 * returning true consumes the press.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.View;

/**
 * 长按链接：复制、提醒、置顶菜单
 */
class SFCLinkLongClickListener implements View.OnLongClickListener {
	private final SFCInformationActivity activity;

	SFCLinkLongClickListener(SFCInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.showCommentMenu(v, 1, activity.linkTextView.getText().toString());
		return true;
	}
}
