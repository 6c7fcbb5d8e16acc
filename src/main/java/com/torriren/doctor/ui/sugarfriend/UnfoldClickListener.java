/*
 * Expands the comment area of a CommentMoveView. It builds a new adapter over the view's full
 * commentList, shows the list, and hides the unfold control so it cannot be clicked again.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.View;

import com.torriren.doctor.adapter.sugarfriend.ArticleCommentAdapter;

/**
 * 展开评论区：列出全部评论
 */
class UnfoldClickListener implements View.OnClickListener {
	private final CommentMoveView view;

	UnfoldClickListener(CommentMoveView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.commentListView.setAdapter(new ArticleCommentAdapter(view.context, view.commentList));
		view.commentListView.setVisibility(View.VISIBLE);
		view.unfoldView.setVisibility(View.GONE);
	}
}
