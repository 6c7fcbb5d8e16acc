/*
 * Handles one page of health-information results for HealthInformationClassListActivity, writing
 * to its adapter list, page counter and more-pages flag. isMore decides whether the page replaces
 * the list or is appended to it.
 */
package com.torriren.doctor.ui.notice;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.notice.InformationClassBean;
import com.torriren.doctor.logic.LogicBase;

import java.util.Arrays;
import java.util.List;

/**
 * 健康资讯一页：第一页替换列表，以后的页追加；空页表示没有更多
 */
class ClassNewsCallback implements ApiClient.Callback {
	private HealthInformationClassListActivity activity;
	private boolean isMore;

	ClassNewsCallback(HealthInformationClassListActivity activity, boolean isMore) {
		this.activity = activity;
		this.isMore = isMore;
	}

	@Override
	public void onSuccess(String result) {
		activity.dismissLoading();
		BaseBean bean = LogicBase.getInstance().parseData(result);
		// Any code other than 1 shows the server message and leaves the list, pageIndex and flags
		// unchanged.
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		List<InformationClassBean> news = Arrays.asList(activity.getGson().fromJson(bean.getData(), InformationClassBean[].class));
		if (!isMore) {
			activity.classAdapter.getList().clear();
		}
		activity.classAdapter.getList().addAll(news);
		activity.classAdapter.notifyDataSetChanged();
		// pageIndex goes up even for an empty page. An empty page sets hasMoreClasses to false and
		// load state 3; any other page sets load state 4.
		activity.pageIndex++;
		activity.hasMoreClasses = !news.isEmpty();
		activity.classListView.setLoadState(activity.hasMoreClasses ? 4 : 3);
	}
}
