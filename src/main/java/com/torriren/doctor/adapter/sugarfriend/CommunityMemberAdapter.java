/*
 * Holds community members in a list that grows one page at a time: setData starts it again and
 * addData appends, and each of them redraws. getCount shows either the whole list or at most a
 * short preview, depending on showAll.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.sugarfriend.MemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子成员列表；showAll为false时只显示前PREVIEW_COUNT个
 */
public class CommunityMemberAdapter extends BaseAdapter {
	/**
	 * With showAll false and 12 members loaded, getCount returns min(12, 5) = 5, so only the first
	 * five rows are drawn.
	 */
	private static final int PREVIEW_COUNT = 5;
	private List<MemberBean> members = new ArrayList<MemberBean>();
	private LayoutInflater inflater;
	private boolean showAll;
	/** 成员所在圈子的id、我是否加入了这个圈子(1加入) */
	String tyhId;
	int joinState;

	public CommunityMemberAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setShowAll(boolean showAll) {
		this.showAll = showAll;
		notifyDataSetChanged();
	}

	public void setTyhId(String tyhId) {
		this.tyhId = tyhId;
	}

	public void setJoinState(int joinState) {
		this.joinState = joinState;
	}

	/** 第一页：替换列表 */
	public void setData(List<MemberBean> list) {
		// Clearing first and then going through addData means one redraw after the new page is in
		// place.
		members.clear();
		addData(list);
	}

	/** 以后的页：追加 */
	public void addData(List<MemberBean> list) {
		// The page must be non-null; an empty page adds nothing but still redraws.
		members.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return showAll ? members.size() : Math.min(members.size(), PREVIEW_COUNT);
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent with attachToRoot false keeps the item layout's own
			// layout params.
			convertView = inflater.inflate(R.layout.adapter_community_member_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.adapter_community_member_tv_name)).setText(members.get(position).getUserName());
		return convertView;
	}
}
