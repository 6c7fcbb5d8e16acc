/*
 * Lists health news titles from a list the adapter creates and owns; the screen adds to or clears
 * it through getList() and then asks for a redraw, since there is no setter.
 */
package com.torriren.doctor.adapter.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.notice.InformationClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康资讯列表适配器，数据由界面加进getList()
 */
public class InformationClassAdapter extends BaseAdapter {
	private List<InformationClassBean> list = new ArrayList<InformationClassBean>();
	private LayoutInflater inflater;

	public InformationClassAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the live list, not a copy; changes show after notifyDataSetChanged.
	 */
	public List<InformationClassBean> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated against the parent without attaching, so the layout's root params apply and
			// the list attaches the row itself.
			convertView = inflater.inflate(R.layout.adapter_information_class_item_layout, parent, false);
		}
		((TextView) convertView.findViewById(R.id.adapter_information_class_item_tv_title)).setText(list.get(position).getTitle());
		return convertView;
	}
}
