/*
 * After a successful like, marks the article as liked and reloads the list of people who liked it;
 * a rejected reply only shows its message.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.logic.LogicBase;

/**
 * 赞成功：弹出菜单改为“取消赞”，刷新点赞的人
 */
class SFCLikeCallback implements ApiClient.Callback {
	private final SFCInformationActivity activity;

	SFCLikeCallback(SFCInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		activity.likeState = 1;
		activity.loadLikes(activity.articleId, activity.tyhId);
	}
}
