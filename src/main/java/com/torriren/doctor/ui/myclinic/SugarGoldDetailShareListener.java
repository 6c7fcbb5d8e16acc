package com.torriren.doctor.ui.myclinic;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享的结果
 */
class SugarGoldDetailShareListener implements UMShareListener {
	private final ControlSugarGoldDetailActivity activity;

	SugarGoldDetailShareListener(ControlSugarGoldDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		activity.showToast("分享成功");
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		activity.showToast("分享失败");
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
	}
}
