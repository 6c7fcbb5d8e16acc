/*
 * ApiClient callback for one page of comments on AllCommentActivity. It clears the activity's
 * loadingMore flag, checks the envelope code, parses the "datas" array into loadedComments and
 * appends it to the displayed list. It writes the activity's fields directly, which needs package
 * access.
 */
package com.torriren.doctor.ui.myclinic;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.logic.LogicBase;
import com.torriren.doctor.logic.LogicMyClinic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一页评论：追加到列表，记下这一页(不满10条表示没有更多)
 */
class CommentLoadCallback implements ApiClient.Callback {
	private AllCommentActivity activity;

	CommentLoadCallback(AllCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// Cleared before any early return, so every outcome of this response resets it.
		activity.loadingMore = false;
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		try {
			// loadedComments is replaced, not added to, so it holds only the latest page.
			activity.loadedComments = LogicMyClinic.parseComment(new JSONObject(bean.getData()).getString("datas"));
		} catch (JSONException e) {
			e.printStackTrace();
			// A bad data body returns without touching comments or loadedComments.
			return;
		}
		activity.comments.addAll(activity.loadedComments);
		activity.commentAdapter.notifyDataSetChanged();
	}
}
