/*
 * Shows a list of issuing banks, each row an icon and a name taken from two parallel arrays at the
 * same index; rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.torriren.doctor.adapter.mymoney;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriren.doctor.R;

/**
 * 发卡银行列表适配器
 */
public class BankListAdapter extends BaseAdapter {
	/**
	 * Drawable resource ids read at the same index as names, so this array must be at least as
	 * long as names.
	 */
	private Integer[] images;
	private String[] names;
	private LayoutInflater inflater;

	public BankListAdapter(Context context, Integer[] images, String[] names) {
		this.images = images;
		this.names = names;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count comes from names alone.
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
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
			// Inflated with no parent, so the layout's root layout_ attributes are not applied
			// here.
			convertView = inflater.inflate(R.layout.adapter_bank_list_item_layout, null);
			holder.ivHead = (ImageView) convertView.findViewById(R.id.adapter_bank_list_item_iv_head);
			holder.tvName = (TextView) convertView.findViewById(R.id.adapter_bank_list_item_tv_name);
			// The holder stored in the tag lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.ivHead.setImageResource(images[position]);
		holder.tvName.setText(names[position]);
		return convertView;
	}

	class ViewHolder {
		ImageView ivHead;
		TextView tvName;
	}
}
