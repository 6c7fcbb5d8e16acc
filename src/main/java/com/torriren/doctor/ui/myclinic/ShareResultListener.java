/*
 * Share-panel listener for ControlSugarGoldActivity: shares the activity's inviteUrl with the
 * launcher icon and reports through shareListener.
 */
package com.torriren.doctor.ui.myclinic;

import com.torriren.doctor.R;
import com.torriren.doctor.utils.SharePanelListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板选了平台：分享控糖鼓励金链接(朋友圈用糖友汇的标题和内容)
 */
class ShareResultListener implements SharePanelListener {
	private ControlSugarGoldActivity activity;

	ShareResultListener(ControlSugarGoldActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(SHARE_MEDIA platform) {
		// Only WEIXIN_CIRCLE uses the tyh title and content; values are read at share time, so
		// those loaded by SugarGoldShareInfoCallback apply.
		boolean circle = platform == SHARE_MEDIA.WEIXIN_CIRCLE;
		activity.shareHelper.shareUrl(platform, circle ? activity.tyhShareTitle : activity.shareTitle,
				circle ? activity.tyhShareContent : activity.shareContent, activity.inviteUrl, R.drawable.ic_launcher,
				activity.shareListener);
	}
}
