/*
 * Fixed four-row list of service cycle units, where each position indexes UNITS directly.
 */
package com.torriren.doctor.adapter.myclinic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.doctor.R;

/**
 * 服务周期单位选择列表：次、周、月、季度
 */
public class ServiceUnitAdapter extends BaseAdapter {
	/**
	 * The position is the unit index, so 0 gives 次 and 2 gives 月; getItem returns the same string.
	 */
	private static final String[] UNITS = { "次", "周", "月", "季度" };
	private LayoutInflater mInflater;

	public ServiceUnitAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return UNITS.length;
	}

	@Override
	public Object getItem(int position) {
		return UNITS[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Recycled rows are reused, and only their text is replaced.
			convertView = mInflater.inflate(R.layout.adapter_service_unit_layout, null);
		}
		((TextView) convertView.findViewById(R.id.adapter_service_unit_tv_name)).setText(UNITS[position]);
		return convertView;
	}
}
