/*
 * Replaces the activity's comment list with the parsed reply and refreshes the list view. The
 * header image is shown only when there are comments.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.logic.LogicBase;
import android.view.View;

import com.torriren.doctor.adapter.sugarfriend.ArticleCommentAdapter;
import com.torriren.doctor.bean.sugarfriend.CommentListBean;

import java.util.Arrays;

/**
 * 评论列表
 */
class SFCCommentListCallback implements ApiClient.Callback {
	private final SFCInformationActivity activity;

	SFCCommentListCallback(SFCInformationActivity activity, int type) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		// The list is cleared and refilled in place, so an adapter already bound to it sees the
		// new rows.
		activity.commentList.clear();
		activity.commentList.addAll(Arrays.asList(activity.getGson().fromJson(bean.getData(), CommentListBean[].class)));
		// The adapter is created and attached only on the first load; later loads just notify it.
		if (activity.commentAdapter == null) {
			activity.commentAdapter = new ArticleCommentAdapter(activity, activity.commentList);
			activity.commentListView.setAdapter(activity.commentAdapter);
		}
		activity.commentAdapter.notifyDataSetChanged();
		activity.commentTopImgView.setVisibility(activity.commentList.isEmpty() ? View.GONE : View.VISIBLE);
	}
}
