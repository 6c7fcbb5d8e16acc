/*
 * A long press on the article text opens the comment menu with menu type 1 and the current text;
 * returning true consumes the press.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.View;

/**
 * 长按文章内容：复制、提醒、置顶菜单
 */
class SFCContentLongClickListener implements View.OnLongClickListener {
	private final SFCInformationActivity activity;

	SFCContentLongClickListener(SFCInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.showCommentMenu(v, 1, activity.contentView.getText().toString());
		return true;
	}
}
