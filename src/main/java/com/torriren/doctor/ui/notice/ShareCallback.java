/*
 * Share listener that reports each outcome the share library delivers (success, error or cancel)
 * as a toast on the given activity. Neither the platform nor the error's cause is shown.
 */
package com.torriren.doctor.ui.notice;

import com.torriren.doctor.BaseActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果提示
 */
public class ShareCallback implements UMShareListener {
	private BaseActivity activity;

	public ShareCallback(BaseActivity activity) {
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
		activity.showToast("分享已取消");
	}
}
