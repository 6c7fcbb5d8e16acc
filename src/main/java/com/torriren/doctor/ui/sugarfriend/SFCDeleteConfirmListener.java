/*
 * Confirms a deletion: type 0 deletes a comment, and any other type deletes the article. Both
 * requests share one callback that shows the result in a toast.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Intent;
import android.view.View;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.api.HttpCallback;

/**
 * 确认删除：type 0 删自己的评论(再刷新评论)，1 删文章(通知列表后关闭)
 */
class SFCDeleteConfirmListener implements View.OnClickListener {
	private final SFCInformationActivity activity;
	private final int type;
	private final String commentId, articleId;

	SFCDeleteConfirmListener(SFCInformationActivity activity, int type, String commentId, String articleId) {
		this.activity = activity;
		this.type = type;
		this.commentId = commentId;
		this.articleId = articleId;
	}

	@Override
	public void onClick(View v) {
		HttpCallback callback = new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				activity.showToast("删除成功");
				if (type == 0) {
					// The reload uses the activity's own article id and type, not this listener's
					// articleId field.
					activity.loadComments(activity.articleId, activity.articleType);
				} else {
					// The "delete_dyh_article" broadcast carries the deleted id to any registered
					// receiver before this screen closes.
					activity.sendBroadcast(new Intent("delete_dyh_article").putExtra("articleId", articleId));
					activity.finish();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				activity.showToast("删除失败");
			}
		};
		if (type == 0) {
			ApiClient.getInstance().deleteComment(activity, commentId, callback);
		} else {
			ApiClient.getInstance().deleteArticle(activity, articleId, callback);
		}
	}
}
