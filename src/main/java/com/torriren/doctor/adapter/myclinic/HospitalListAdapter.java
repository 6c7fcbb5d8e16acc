/*
 * List adapter that shows the name of each hospital bean and reuses the rows the ListView hands
 * back.
 */
package com.torriren.doctor.adapter.myclinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.myclinic.SetAuthenticationHospitalInfoBean;

import java.util.List;

/**
 * 医院搜索结果列表适配器
 */
public class HospitalListAdapter extends BaseAdapter {
	/**
	 * Held by reference; changes to the list appear after notifyDataSetChanged.
	 */
	private List<SetAuthenticationHospitalInfoBean> list;
	private LayoutInflater inflater;

	public HospitalListAdapter(Context context, List<SetAuthenticationHospitalInfoBean> list) {
		this.list = list;
		inflater = LayoutInflater.from(context);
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
		// Ids are positions, so they are not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so the row layout's own layout params are not applied; a
			// recycled row only has its text replaced.
			convertView = inflater.inflate(R.layout.item_hospital_list, null);
		}
		((TextView) convertView.findViewById(R.id.item_hospital_list_tv_name)).setText(list.get(position).getName());
		return convertView;
	}
}
