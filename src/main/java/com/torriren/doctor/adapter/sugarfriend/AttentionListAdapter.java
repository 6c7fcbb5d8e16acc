/*
 * Lists the people being followed, showing only each person's name. A click on any row goes to one
 * shared listener, which finds the clicked person through the row's tag. setData swaps in a new
 * list and redraws.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.sugarfriend.SugarFriendMemberBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的人；点一行交给listener(tag为这个人)
 */
public class AttentionListAdapter extends BaseAdapter {
	private final Context context;
	private final View.OnClickListener listener;
	/**
	 * Starts empty so getCount works before the first setData.
	 */
	private List<SugarFriendMemberBean> users = new ArrayList<SugarFriendMemberBean>();

	public AttentionListAdapter(Context context, View.OnClickListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void setData(List<SugarFriendMemberBean> list) {
		// Keeps the caller's list object itself, not a copy; a null list would make getCount
		// throw.
		users = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(context, R.layout.adapter_community_member_item, null);
		AdapterViews.setText(row, R.id.adapter_community_member_tv_name, users.get(position).getUserName());
		// The row is tagged with the bean so the single shared listener can tell which person was
		// clicked through v.getTag().
		row.setTag(users.get(position));
		row.setOnClickListener(listener);
		return row;
	}
}
