/*
 * Lists business card application records from a list the adapter owns and exposes through
 * getList(); each row shows the creation time, price, address and payment state, and every field
 * is rewritten on each bind so recycled rows stay current.
 */
package com.torriren.doctor.adapter.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.person.PersonApplyBusinessCardBuyHistoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片申请记录
 */
public class BuyHistoryAdapter extends BaseAdapter {
	private List<PersonApplyBusinessCardBuyHistoryBean> list = new ArrayList<PersonApplyBusinessCardBuyHistoryBean>();
	private LayoutInflater inflater;

	public BuyHistoryAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Returns the live list; changes show after notifyDataSetChanged.
	 */
	public List<PersonApplyBusinessCardBuyHistoryBean> getList() {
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
			// Inflated against the parent without attaching, so the layout's root params apply.
			convertView = inflater.inflate(R.layout.item_buy_history_layout, parent, false);
		}
		// A price of 30 shows as "30元"; payState 1 shows "已支付" and any other value, including 0,
		// shows "待支付".
		PersonApplyBusinessCardBuyHistoryBean bean = list.get(position);
		((TextView) convertView.findViewById(R.id.item_buy_history_tv_time)).setText(bean.getCreateTime());
		((TextView) convertView.findViewById(R.id.item_buy_history_tv_price)).setText(bean.getCardPrice() + "元");
		((TextView) convertView.findViewById(R.id.item_buy_history_tv_address)).setText(bean.getAddress());
		((TextView) convertView.findViewById(R.id.item_buy_history_tv_state)).setText(bean.getPayState() == 1 ? "已支付" : "待支付");
		return convertView;
	}
}
