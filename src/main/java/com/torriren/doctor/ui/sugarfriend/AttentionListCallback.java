/*
 * Handles the follow-list request, and both outcomes stop the pull-to-refresh animation first.
 * Success replaces the adapter data, stores the list size as the follow count in the user config
 * and redraws the title. Errors are passed to AppUtils.checkError.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.bean.sugarfriend.SugarFriendMemberBean;
import com.torriren.doctor.framework.util.AppUtils;

import java.util.List;

/**
 * 关注的人：列出来，记下人数并显示在标题上
 */
class AttentionListCallback implements RequestCallback<List<SugarFriendMemberBean>> {
	private final SugarFriendAttentionActivity activity;

	AttentionListCallback(SugarFriendAttentionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleSuccess(List<SugarFriendMemberBean> data, int errorCode, String msg) {
		activity.refreshView.finishRefresh();
		activity.adapter.setData(data);
		activity.getUserConfig().setFollowCount(data.size());
		activity.showTitle();
	}

	@Override
	public void handleError(int errorCode, String msg) {
		activity.refreshView.finishRefresh();
		AppUtils.checkError(activity, errorCode, msg);
	}
}
