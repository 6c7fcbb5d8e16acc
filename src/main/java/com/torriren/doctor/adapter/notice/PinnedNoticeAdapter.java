/*
 * Shows notices grouped by day with a pinned day header. days and starts are parallel:
 * starts.get(i) is the index in notices of the first notice of days.get(i), in ascending order.
 * getView shows the day label only on a day's first row, and the header state uses starts to tell
 * when the next row opens a new day. The adapter also serves as the list's scroll listener,
 * passing state changes to the callback and scroll positions to the PinnedHeaderListView.
 */
package com.torriren.doctor.adapter.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.notice.NoticeBean;
import com.torriren.doctor.view.PinnedHeaderAdapter;
import com.torriren.doctor.view.PinnedHeaderListView;

import java.util.List;

/**
 * 按天分组的通知列表：每天第一条上显示日期，列表顶部悬停当前这一天
 */
public class PinnedNoticeAdapter extends BaseAdapter implements PinnedHeaderAdapter, AbsListView.OnScrollListener {
	private List<NoticeBean> notices;
	/** 每天的日期，和这一天第一条在notices中的位置 */
	private List<String> days;
	private List<Integer> starts;
	private NoticeAdapterCallback callback;
	private LayoutInflater inflater;

	public PinnedNoticeAdapter(Context context, List<NoticeBean> notices, List<String> days, List<Integer> starts,
			NoticeAdapterCallback callback) {
		this.notices = notices;
		this.days = days;
		this.starts = starts;
		this.callback = callback;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int position) {
		return notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_notice_item_layout, parent, false);
		}
		NoticeBean notice = notices.get(position);
		TextView day = (TextView) convertView.findViewById(R.id.adapter_notice_item_tv_day);
		// The label is visible only on rows whose position appears in starts.
		day.setVisibility(starts.contains(position) ? View.VISIBLE : View.GONE);
		day.setText(days.get(day(position)));
		((TextView) convertView.findViewById(R.id.adapter_notice_item_tv_title)).setText(notice.getTitle());
		((TextView) convertView.findViewById(R.id.adapter_notice_item_tv_content)).setText(notice.getContent());
		((TextView) convertView.findViewById(R.id.adapter_notice_item_tv_time)).setText(notice.getCreateTime());
		return convertView;
	}

	/** position所在的那一天 */
	private int day(int position) {
		// Walks back from the last start to the first one not after position; e.g. with starts
		// [0,3,7], position 5 stops at index 1 and position 8 at index 2. Index 0 is returned
		// without a comparison, and an empty starts list gives -1.
		int i = starts.size() - 1;
		while (i > 0 && starts.get(i) > position) {
			i--;
		}
		return i;
	}

	@Override
	public int getPinnedHeaderState(int position) {
		if (position < 0 || position >= notices.size()) {
			return 0;
		}
		// 2 when the next row starts a new day, 1 otherwise, 0 outside the list; e.g. with starts
		// [0,3,7], position 2 gives 2 and position 1 gives 1.
		return starts.contains(position + 1) ? 2 : 1;
	}

	@Override
	public void configurePinnedHeader(View header, int position, int alpha) {
		((TextView) header.findViewById(R.id.listview_home_notice_head_tv_day)).setText(days.get(day(position)));
		// alpha in 0–255 maps to 0–1, so 255 is fully opaque.
		header.setAlpha(alpha / 255f);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// scrollState is one of AbsListView's SCROLL_STATE_ values, passed on unchanged.
		callback.onLoadStateChanged(scrollState);
	}

	/** 列表自己的滚动处理：加载更多、悬停头部 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		((PinnedHeaderListView) view).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}
}
