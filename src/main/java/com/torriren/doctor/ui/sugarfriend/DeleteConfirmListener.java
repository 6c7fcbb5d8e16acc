/*
 * Deletes one of the user's own comments on the server, then removes it from the comment view's
 * list and redraws the list.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.View;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.api.HttpCallback;
import com.torriren.doctor.bean.sugarfriend.CommentListBean;

/**
 * 确认删除评论区里自己的评论
 */
class DeleteConfirmListener implements View.OnClickListener {
	private final CommentMoveView view;
	private final String commentId;

	DeleteConfirmListener(CommentMoveView view, String commentId) {
		this.view = view;
		this.commentId = commentId;
	}

	@Override
	public void onClick(View v) {
		ApiClient.getInstance().deleteComment(view.context, commentId, new HttpCallback() {
			@Override
			public void onSuccess(String t) {
				// Only the first comment with this id is removed; the break right after remove
				// also stops the for-each loop before it walks the changed list.
				for (CommentListBean comment : view.commentList) {
					if (comment.getCommentId().equals(commentId)) {
						view.commentList.remove(comment);
						break;
					}
				}
				if (view.commentListView.getAdapter() != null) {
					// Setting the same adapter again makes the list view rebuild its rows from the
					// shortened list.
					view.commentListView.setAdapter(view.commentListView.getAdapter());
				}
			}

			// On failure the list is left unchanged.
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
			}
		});
	}
}
