/*
 * Applies the joined-communities response to the main screen. The managed and joined lists go to
 * their adapters, an empty list shows its tip layout, and the new-post dot, the unread text and
 * the badge are updated. On error the refresh stops and the badge is updated with null.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.view.View;

import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.bean.sugarfriend.JoinSugarFriendsListBean;
import com.torriren.doctor.framework.util.AppUtils;

/**
 * 我管理的和我加入的圈子：列出来(没有时显示提示)；医生圈的新动态、新消息；更新未读角标
 */
class JoinInfoCallback implements RequestCallback<JoinSugarFriendsListBean> {
	private final SugarFriendMainActivity activity;

	JoinInfoCallback(SugarFriendMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleSuccess(JoinSugarFriendsListBean data, int errorCode, String msg) {
		activity.refreshView.finishRefresh();
		// Managed communities fill the first list, and joined ones fill the doctor list.
		activity.communityJoinedList = data.getManageList();
		activity.docJoinedList = data.getJoinedList();
		activity.communityAdapter.setData(activity.communityJoinedList);
		activity.docCommunityAdapter.setData(activity.docJoinedList);
		activity.communityTipLayout.setVisibility(activity.communityJoinedList.isEmpty() ? View.VISIBLE : View.GONE);
		activity.docCommunityTipLayout.setVisibility(activity.docJoinedList.isEmpty() ? View.VISIBLE : View.GONE);
		activity.newPointImage.setVisibility(data.getFlag() > 0 ? View.VISIBLE : View.GONE);
		activity.newMessageText.setVisibility(data.getUnread() > 0 ? View.VISIBLE : View.GONE);
		// The count text is set even when the view is hidden; with 0 unread the view is gone.
		activity.newMessageText.setText(data.getUnread() + "条新消息");
		activity.updateUnreadBadge(data);
	}

	@Override
	public void handleError(int errorCode, String msg) {
		activity.refreshView.finishRefresh();
		AppUtils.checkError(activity, errorCode, msg);
		activity.updateUnreadBadge(null);
	}
}
