/*
 * After an accepted comment or reply, shows which of the two succeeded and reloads the comments.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.logic.LogicBase;

/**
 * 评论或回复成功：刷新评论
 */
class SFCReplyCommentCallback implements ApiClient.Callback {
	private final SFCInformationActivity activity;
	private final String targetUserId;

	SFCReplyCommentCallback(SFCInformationActivity activity, String replyContent, int communityId, String targetUserId, String articleId, String targetUserName, int categoryId, int targetUserType) {
		this.activity = activity;
		this.targetUserId = targetUserId;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		// A null or empty target id means a plain comment: "" shows "评论成功", while any id shows
		// "回复成功".
		activity.showToast(targetUserId == null || targetUserId.length() == 0 ? "评论成功" : "回复成功");
		activity.loadComments(activity.articleId, activity.articleType);
	}
}
