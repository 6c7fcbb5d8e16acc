/*
 * Handles taps on rows of a comment view's list. Tapping the user's own comment offers to delete
 * it, and tapping anyone else's opens a reply dialog that reports back to replyHandler.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.View;
import android.widget.AdapterView;

import com.torriren.doctor.bean.sugarfriend.CommentListBean;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.view.sugarfriend.ShowpinglunDialogFragment;

/**
 * 点评论区的一条：自己的评论问是否删除，别人的弹出回复框(结果交给 replyHandler)
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	private final CommentMoveView view;

	ItemClickListener(CommentMoveView view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		// position indexes commentList directly, so that list must be in the same order as the
		// rows.
		CommentListBean comment = view.commentList.get(position);
		// The current user id is turned into a string so it can be compared with the comment's
		// string user id.
		if (comment.getUserId().equals(UserManager.getInstance(view.context).getUserId() + "")) {
			view.showDeleteDialog(item, comment.getCommentId());
		} else {
			view.commentHelper.showDialog(new ShowpinglunDialogFragment(view.replyHandler, 1, view.replyId, 4,
					comment.getUserId(), comment.getUserName(), comment.getUserMobile(), comment.getUserType()));
		}
	}
}
