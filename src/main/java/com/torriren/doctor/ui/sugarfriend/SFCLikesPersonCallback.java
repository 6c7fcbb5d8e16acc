/*
 * Parses the list of people who liked the article and binds it to the likes view with the article
 * id, the current user id and the handler. The view and its divider line are shown or hidden
 * together.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.logic.LogicBase;
import android.view.View;

import com.torriren.doctor.bean.sugarfriend.CommentLikesInfoBean;
import com.torriren.doctor.session.UserManager;

import java.util.Arrays;
import java.util.List;

/**
 * 点赞的人
 */
class SFCLikesPersonCallback implements ApiClient.Callback {
	private final SFCInformationActivity activity;

	SFCLikesPersonCallback(SFCInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		List<CommentLikesInfoBean> likes = Arrays.asList(activity.getGson().fromJson(bean.getData(), CommentLikesInfoBean[].class));
		// articleId must parse as an integer here.
		activity.likesPersonView.bindLikes(likes, Integer.parseInt(activity.articleId), UserManager.getInstance(activity).getUserId(), activity.handler);
		// An empty list hides both the view and its line.
		int visible = likes.isEmpty() ? View.GONE : View.VISIBLE;
		activity.likesPersonView.setVisibility(visible);
		activity.likesPersonLineView.setVisibility(visible);
	}
}
