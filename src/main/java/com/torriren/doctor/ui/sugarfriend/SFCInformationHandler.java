/*
 * Turns a message from the comment box into a comment or reply request on the activity.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.os.Handler;
import android.os.Message;

import com.torriren.doctor.session.UserManager;

/**
 * 评论框发来的评论(information_poptype 3)或对 targetUserId 的回复(4)
 */
class SFCInformationHandler extends Handler {
	private final SFCInformationActivity activity;

	SFCInformationHandler(SFCInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only messages with what 0 are handled; all others are ignored.
		if (msg.what != 0) {
			return;
		}
		String content = msg.getData().getString("information_commentedit");
		// Poptype 3 clears the target fields, which makes the request a plain comment; other
		// poptypes keep the target set earlier.
		if (msg.getData().getInt("information_poptype") == 3) {
			activity.targetUserId = "";
			activity.targetUserName = "";
			activity.targetUserType = 0;
		}
		// articleId must be numeric and articleBean must already be loaded, or this call throws.
		activity.replyComment(Integer.parseInt(activity.articleId), activity.articleId, activity.targetUserId,
				activity.targetUserName, activity.targetUserType, activity.articleBean.getCategory(), content,
				UserManager.getInstance(activity).getUserId() + "", content);
	}
}
