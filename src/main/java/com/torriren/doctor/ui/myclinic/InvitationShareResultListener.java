/*
 * Share-panel listener for the invitation page: whatever the platform, it shares
 * activity.inviteUrl with a title built from the doctor's name and a body carrying the invite
 * code.
 */
package com.torriren.doctor.ui.myclinic;

import com.torriren.doctor.R;
import com.torriren.doctor.utils.SharePanelListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板选了平台：分享邀请链接
 */
class InvitationShareResultListener implements SharePanelListener {
	private InvitationCodeActivity activity;

	InvitationShareResultListener(InvitationCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onShare(SHARE_MEDIA platform) {
		// Name and invite code are read from getUserInfo when the share is made, and the result
		// goes to activity.shareListener.
		activity.shareHelper.shareUrl(platform, activity.getUserInfo().getName() + "医生邀请您加入糖友汇",
				"注册时请输入邀请码：" + activity.getUserInfo().getInviteCode(), activity.inviteUrl, R.drawable.ic_launcher,
				activity.shareListener);
	}
}
