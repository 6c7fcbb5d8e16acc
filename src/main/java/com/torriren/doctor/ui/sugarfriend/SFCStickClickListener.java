/*
 * Closes the comment menu, then asks the activity to toggle the article's top state by its id.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.View;

/**
 * 置顶或取消置顶
 */
class SFCStickClickListener implements View.OnClickListener {
	private final SFCInformationActivity activity;

	SFCStickClickListener(SFCInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commentPopup.dismiss();
		activity.toggleTopArticle(activity.articleId);
	}
}
