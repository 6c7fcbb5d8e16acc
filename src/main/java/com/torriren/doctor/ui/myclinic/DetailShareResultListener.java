/*
 * Share-panel listener for the detail page: for the chosen platform it shares the activity's
 * linkUrl with the launcher icon and reports through activity.shareListener.
 */
package com.torriren.doctor.ui.myclinic;

import com.torriren.doctor.R;
import com.torriren.doctor.utils.SharePanelListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板选了平台：分享详情页的链接(朋友圈用糖友汇的标题和内容)
 */
class DetailShareResultListener implements SharePanelListener {
	private ControlSugarGoldDetailActivity activity;

	DetailShareResultListener(ControlSugarGoldDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(SHARE_MEDIA platform) {
		// Only WEIXIN_CIRCLE uses the tyh title and content; fields are read at share time, so
		// values loaded by SugarGoldDetailShareInfoCallback apply to the next share.
		boolean circle = platform == SHARE_MEDIA.WEIXIN_CIRCLE;
		activity.shareHelper.shareUrl(platform, circle ? activity.tyhShareTitle : activity.shareTitle,
				circle ? activity.tyhShareContent : activity.shareContent, activity.linkUrl, R.drawable.ic_launcher,
				activity.shareListener);
	}
}
