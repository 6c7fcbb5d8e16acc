/*
 * Shows communities with name, member count and intro, plus their province and city once
 * enableDistance() is called. Pages go through setData (replace) and addData (append). Clicks go
 * to one shared listener that finds the community through the row's tag.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.sugarfriend.SugarFriendCommunityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子列表、搜索结果：名字、人数、简介；点一行交给listener(tag为这个圈子)
 */
public class SugarFriendCommunityAdapter extends BaseAdapter {
	private final Context context;
	private final View.OnClickListener listener;
	private final List<SugarFriendCommunityBean> communities = new ArrayList<SugarFriendCommunityBean>();
	/**
	 * Starts false; enableDistance has no matching call to turn it off.
	 */
	private boolean showArea;

	public SugarFriendCommunityAdapter(Context context, View.OnClickListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/** 按地区浏览的列表：每行显示圈子所在的地区 */
	public void enableDistance() {
		showArea = true;
	}

	/** 第一页：替换列表 */
	public void setData(List<SugarFriendCommunityBean> list) {
		// Clearing and then calling addData gives one redraw after the first page is in place.
		communities.clear();
		addData(list);
	}

	/** 以后的页：追加 */
	public void addData(List<SugarFriendCommunityBean> list) {
		communities.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return communities.size();
	}

	@Override
	public Object getItem(int position) {
		return communities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(context, R.layout.adapter_sugar_friend_community_item, null);
		SugarFriendCommunityBean c = communities.get(position);
		AdapterViews.setText(row, R.id.item_community_name, c.getTyhName());
		// The count is followed by "人", e.g. 12 shows "12人".
		AdapterViews.setText(row, R.id.item_community_count, c.getUserAmount() + "人");
		AdapterViews.setText(row, R.id.item_community_intro, c.getIntro());
		// Province and city are joined with no separator; when the area is not shown the text is
		// set to empty so a recycled row does not keep an old area.
		AdapterViews.setText(row, R.id.item_community_area, showArea ? c.getProvice() + c.getCity() : "");
		// The tag carries the bean so the shared listener can find which community was tapped.
		row.setTag(c);
		row.setOnClickListener(listener);
		return row;
	}
}
