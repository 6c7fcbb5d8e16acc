/*
 * Share-result callback for the detail page: the parent handles the result, then the share info is
 * loaded again.
 */
package com.torriren.doctor.ui.myclinic;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果提示；分享成功后重新读取分享信息
 */
class SugarGoldDetailShareListener extends InvitationShareListener {
	private ControlSugarGoldDetailActivity activity;

	SugarGoldDetailShareListener(ControlSugarGoldDetailActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		// The parent's handling runs first; loadShareInfo then refreshes the fields for the next
		// share.
		super.onResult(platform);
		activity.loadShareInfo();
	}
}
