package com.torriren.doctor.ui.myclinic;

import com.torriren.doctor.utils.SharePanelListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 在分享面板选了平台：分享这一页
 */
class DetailShareResultListener implements SharePanelListener {
	private final ControlSugarGoldDetailActivity activity;

	DetailShareResultListener(ControlSugarGoldDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(SHARE_MEDIA platform) {
		UMShareAPI.get(activity).share(platform, activity.shareTitle, activity.shareContent, activity.fullUrl, activity.shareListener);
	}
}
