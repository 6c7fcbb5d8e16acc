/*
 * Acts exactly as SaveConfirmListener: confirming calls saveNotice.
 */
package com.torriren.doctor.ui.myclinic;

/**
 * 退出前确定保存公告
 */
class ExitConfirmListener extends SaveConfirmListener {

	ExitConfirmListener(SetCommunityNoticeActivity activity) {
		super(activity);
	}
}
