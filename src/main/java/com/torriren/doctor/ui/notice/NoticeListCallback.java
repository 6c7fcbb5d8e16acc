/*
 * Appends one page of notices, grouped by day, to three lists on the activity that must stay in
 * step. noticeDays holds the day labels, and noticeDayStarts holds the index in noticeBeans where
 * each day's messages begin. noticeOffset and hasMoreNotices drive the next request.
 */
package com.torriren.doctor.ui.notice;

import android.view.View;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.notice.NoticeDataBean;
import com.torriren.doctor.bean.notice.NoticeDayBean;
import com.torriren.doctor.logic.LogicBase;

/**
 * 通知一页(按天分组)：追加到列表，同一天接着上一页的那一天；不满一页表示没有更多
 */
class NoticeListCallback implements ApiClient.Callback {
	private HealthInformationClassListActivity activity;

	NoticeListCallback(HealthInformationClassListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		activity.dismissLoading();
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		int count = 0;
		for (NoticeDayBean day : activity.getGson().fromJson(result, NoticeDataBean.class).getData()) {
			int last = activity.noticeDays.size() - 1;
			// A day equal to the last stored label continues that group, so a day split across two
			// pages gets one header. For example, with days [A], a page that starts with A only
			// adds messages.
			if (last < 0 || !activity.noticeDays.get(last).equals(day.getDay())) {
				activity.noticeDays.add(day.getDay());
				activity.noticeDayStarts.add(activity.noticeBeans.size());
			}
			activity.noticeBeans.addAll(day.getMessageList());
			count += day.getMessageList().size();
		}
		activity.noticeOffset += count;
		// A page with fewer messages than noticePageSize ends paging and hides the footer.
		activity.hasMoreNotices = count >= activity.noticePageSize;
		activity.footerView.setVisibility(activity.hasMoreNotices ? View.VISIBLE : View.GONE);
		activity.noticeAdapter.notifyDataSetChanged();
		if (activity.hasMoreNotices) {
			activity.noticeListView.resetLoadRequested();
		}
	}
}
