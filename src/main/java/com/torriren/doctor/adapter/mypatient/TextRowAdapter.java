/*
 * Base for lists whose rows are two text views, title on the left and content on the right; it
 * owns the list, the inflation and the recycling, and subclasses only fill the two views through
 * bind.
 */
package com.torriren.doctor.adapter.mypatient;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.doctor.R;

import java.util.List;

/**
 * 每行左右两段文字的列表：分组、分组成员、用药、病例
 */
abstract class TextRowAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> list;

	TextRowAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list;
	}

	/** 填一行：左边title，右边content */
	protected abstract void bind(int position, T item, TextView title, TextView content);

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView are not reached for it.
		return list == null ? 0 : list.size();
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
		// No holder is used: both views are looked up on every bind, and subclasses must set every
		// field they touch because rows are reused.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_text_row_layout, null);
		}
		bind(position, list.get(position), (TextView) convertView.findViewById(R.id.adapter_text_row_tv_title),
				(TextView) convertView.findViewById(R.id.adapter_text_row_tv_content));
		return convertView;
	}
}
