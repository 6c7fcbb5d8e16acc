/*
 * Handles the reply to taking back a like. A code other than 1 only shows the server message. On
 * success likeState drops to 0, and the likers are reloaded for the activity's current article and
 * circle.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.logic.LogicBase;

/**
 * 取消赞成功：弹出菜单改为“赞”，刷新点赞的人
 */
class SFCUnlikeCallback implements ApiClient.Callback {
	private final SFCInformationActivity activity;

	SFCUnlikeCallback(SFCInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		activity.likeState = 0;
		activity.loadLikes(activity.articleId, activity.tyhId);
	}
}
