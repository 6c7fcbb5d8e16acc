/*
 * Shows communities with their name and an unread badge, for one of two bean types chosen once in
 * the constructor. setData swaps in the whole list, and getView casts each element according to
 * that type.
 */
package com.torriren.doctor.adapter.sugarfriend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.sugarfriend.JoinedListBean;
import com.torriren.doctor.bean.sugarfriend.ManageListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页的圈子：type 0 我管理的(ManageListBean)，1 我加入的(JoinedListBean)；名字和未读数
 */
public class CommunityListAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Fixed for the adapter's life; 0 expects ManageListBean elements, and any other value expects
	 * JoinedListBean elements. An element of the other class throws ClassCastException in getView.
	 */
	private final int type;
	private List<?> communities = new ArrayList<Object>();

	public CommunityListAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	public void setData(List<?> list) {
		communities = list;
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
		View row = convertView != null ? convertView : View.inflate(context, R.layout.adapter_community_list_item, null);
		String name;
		int unread;
		if (type == 0) {
			ManageListBean c = (ManageListBean) communities.get(position);
			name = c.getTyhName();
			// The badge is the sum of the two counts, e.g. flag 1 and unread 3 show "4".
			unread = c.getFlag() + c.getUnread();
		} else {
			JoinedListBean c = (JoinedListBean) communities.get(position);
			name = c.getTyhName();
			unread = c.getFlag() + c.getUnread();
		}
		AdapterViews.setText(row, R.id.item_community_name, name);
		// A total of zero or less shows empty text, which also clears the badge on a recycled row.
		AdapterViews.setText(row, R.id.item_community_unread, unread > 0 ? unread + "" : "");
		return row;
	}
}
