/*
 * Lists withdrawal records, each row showing the record's time and its amount; the list is held by
 * reference and rows recycle through a ViewHolder kept in the view tag.
 */
package com.torriren.doctor.adapter.mymoney;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.mymoney.SettledBean;

import java.util.List;

/**
 * 取款记录列表适配器
 */
public class SettledAdapter extends BaseAdapter {
	private List<SettledBean> list;
	private LayoutInflater inflater;

	public SettledAdapter(Context context, List<SettledBean> list) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_settled, null);
			holder.tvDate = (TextView) convertView.findViewById(R.id.item_settled_tv_date);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.item_settled_tv_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both fields are rewritten on every bind so recycled rows stay current.
		holder.tvDate.setText(list.get(position).getTime());
		// An amount of 200 shows as "200元".
		holder.tvPrice.setText(list.get(position).getAmount() + "元");
		return convertView;
	}

	class ViewHolder {
		TextView tvDate, tvPrice;
	}
}
