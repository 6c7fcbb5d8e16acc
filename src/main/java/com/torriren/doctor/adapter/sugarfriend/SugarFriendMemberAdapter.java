/*
 * Builds one flat row list for a community's detail page: text labels first, then admins, then at
 * most five members, then a "show all" entry when more members exist. getView tells labels from
 * people by their class, and tells admins from members by position. Rows with a person send the
 * click to the shared listener with the bean as tag.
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
 * 圈子详情：介绍的几行，圈主，前PREVIEW_COUNT个成员，成员更多时“查看全部成员”；点人交给listener(tag为这个人)
 */
public class SugarFriendMemberAdapter extends BaseAdapter {
	private static final int PREVIEW_COUNT = 5;
	private final Context context;
	private final View.OnClickListener listener;
	/**
	 * Holds String labels and SugarFriendMemberBean people in display order.
	 */
	private final List<Object> rows = new ArrayList<Object>();
	/**
	 * adminCount is set separately and must equal the size of the admins list passed to
	 * setMemberBeans, or the "圈主 " prefix lands on the wrong rows.
	 */
	private int labelCount, adminCount;

	public SugarFriendMemberAdapter(Context context, View.OnClickListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void setAdminCount(int adminCount) {
		this.adminCount = adminCount;
	}

	public void setMemberBeans(List<String> labels, List<SugarFriendMemberBean> admins, List<SugarFriendMemberBean> members) {
		rows.clear();
		rows.addAll(labels);
		rows.addAll(admins);
		// subList caps the preview, e.g. 8 members add rows for the first 5 only.
		rows.addAll(members.subList(0, Math.min(PREVIEW_COUNT, members.size())));
		// The "show all" row is a bean with the more flag set, so the listener receives it like a
		// person and must check that flag.
		if (members.size() > PREVIEW_COUNT) {
			SugarFriendMemberBean more = new SugarFriendMemberBean();
			more.setMore(true);
			more.setUserName(context.getString(R.string.sugar_friend_all_member));
			rows.add(more);
		}
		labelCount = labels.size();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : View.inflate(context, R.layout.adapter_community_member_item, null);
		Object o = rows.get(position);
		if (o instanceof String) {
			AdapterViews.setText(row, R.id.adapter_community_member_tv_name, (String) o);
			// Label rows drop any listener a recycled person row still carried.
			row.setOnClickListener(null);
			return row;
		}
		SugarFriendMemberBean m = (SugarFriendMemberBean) o;
		// With 2 labels and 1 admin, position 2 gives 0 < 1 (admin) and position 3 gives 1 (not an
		// admin).
		boolean admin = position - labelCount < adminCount;
		AdapterViews.setText(row, R.id.adapter_community_member_tv_name, (admin ? "圈主 " : "") + m.getUserName());
		row.setTag(m);
		row.setOnClickListener(listener);
		return row;
	}
}
