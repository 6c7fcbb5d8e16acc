/*
 * Handles one page of the all-members list. The first page replaces the adapter data and later
 * pages append to it. pageIndex and the footer state decide whether another page may be loaded,
 * and isLoadMore only changes how errors are shown.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.bean.BasePaginationResp;
import com.torriren.doctor.bean.sugarfriend.MemberBean;
import com.torriren.doctor.framework.util.AppUtils;
import com.torriren.doctor.view.support.FooterListview;

import java.util.List;

/**
 * 全部成员的一页：第一页替换列表，以后的页追加，最后一页后不再加载
 */
class CommunityMemberCallback implements RequestCallback<BasePaginationResp<List<MemberBean>>> {
	private SugarFriendCommunityAllMemberActivity activity;
	private boolean isLoadMore;

	CommunityMemberCallback(SugarFriendCommunityAllMemberActivity activity, boolean isLoadMore) {
		this.activity = activity;
		this.isLoadMore = isLoadMore;
	}

	@Override
	public void handleSuccess(BasePaginationResp<List<MemberBean>> data, int errorCode, String msg) {
		activity.refreshView.finishRefresh();
		if (data.isFirst()) {
			activity.adapter.setData(data.getList());
		} else {
			activity.adapter.addData(data.getList());
		}
		// Example: with 3 pages, pageIndex 1 becomes 2 and the footer stays loadable; at pageIndex
		// 3 the footer is set to done.
		if (activity.pageIndex >= data.getPages()) {
			activity.listView.setState(FooterListview.LOAD_STATE_DONE);
		} else {
			activity.pageIndex++;
			activity.listView.setState(FooterListview.LOAD_STATE_NONE);
		}
	}

	@Override
	public void handleError(int errorCode, String msg) {
		activity.refreshView.finishRefresh();
		AppUtils.checkError(activity, errorCode, msg);
		// A failed load-more keeps the rows and shows a footer error; a failed first load shows
		// the activity's error view instead.
		if (isLoadMore) {
			activity.listView.setState(FooterListview.LOAD_STATE_ERROR);
		} else {
			activity.showError();
		}
	}
}
