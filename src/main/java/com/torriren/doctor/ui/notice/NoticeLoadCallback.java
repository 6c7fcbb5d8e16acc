/*
 * When a tab is checked, switches between the two lists of HealthInformationClassListActivity. The
 * inform_checked tab shows the notice list and any other tab shows the class list, then a
 * first-page load starts under a loading indicator.
 */
package com.torriren.doctor.ui.notice;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torriren.doctor.R;

/**
 * 标题的两个标签：资讯显示健康资讯，通知显示系统通知；切换时重新加载
 */
class NoticeLoadCallback implements RadioGroup.OnCheckedChangeListener {
	private HealthInformationClassListActivity activity;

	NoticeLoadCallback(HealthInformationClassListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (!((RadioButton) group.findViewById(checkedId)).isChecked()) {
			return;// 取消选中也会回调
		}
		boolean notice = checkedId == R.id.inform_checked;
		activity.classListView.setVisibility(notice ? View.GONE : View.VISIBLE);
		activity.noticeListView.setVisibility(notice ? View.VISIBLE : View.GONE);
		activity.showLoading();
		if (notice) {
			activity.loadNoticeList(false);
		} else {
			activity.loadClassNews(false);
		}
	}
}
