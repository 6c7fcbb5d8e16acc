/*
 * Behaves exactly as ShareCallback for the given activity.
 */
package com.torriren.doctor.ui.myclinic;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.ui.notice.ShareCallback;

/**
 * 邀请码分享的结果提示，同资讯页的分享
 */
class InvitationShareListener extends ShareCallback {

	InvitationShareListener(BaseActivity activity) {
		super(activity);
	}
}
