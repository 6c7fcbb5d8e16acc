/*
 * Click listener that shares the activity's url to SHARE_MEDIA.WEIXIN through shareHelper. It
 * passes urlName for both text arguments, the launcher icon, and the activity's shareListener for
 * the result.
 */
package com.torriren.doctor.ui.notice;

import android.view.View;

import com.torriren.doctor.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 标题右侧“分享”：分享这篇文章的链接
 */
class ShareButtonListener implements View.OnClickListener {
	private SugarHomeWebActivity activity;

	ShareButtonListener(SugarHomeWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareHelper.shareUrl(SHARE_MEDIA.WEIXIN, activity.urlName, activity.urlName, activity.url, R.drawable.ic_launcher,
				activity.shareListener);
	}
}
