/*
 * Renders the wallet's income entries from a list of InputMoneyBean, one row per entry with name,
 * income time, amount and content. The list is held by reference, so whoever owns it changes it
 * and then asks the adapter to redraw; rows recycle through a ViewHolder kept in the view tag.
 */
package com.torriren.doctor.adapter.mymoney;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.mymoney.InputMoneyBean;

import java.util.List;

/**
 * 我的钱包进账列表适配器
 */
public class MyMoneyAdapter extends BaseAdapter {
	private List<InputMoneyBean> list;
	private LayoutInflater inflater;

	public MyMoneyAdapter(Context context, List<InputMoneyBean> list) {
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
			convertView = inflater.inflate(R.layout.item_my_money, null);
			holder.tvName = (TextView) convertView.findViewById(R.id.item_my_money_tv_name);
			holder.tvDate = (TextView) convertView.findViewById(R.id.item_my_money_tv_date);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.item_my_money_tv_price);
			holder.tvClass = (TextView) convertView.findViewById(R.id.item_my_money_tv_class);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every bound field is set on each call, so a recycled row never keeps text from its
		// previous position.
		InputMoneyBean bean = list.get(position);
		holder.tvName.setText(bean.getName());
		holder.tvDate.setText(bean.getIncomeTime());
		// The amount gets a plus sign in front and 元 after it, e.g. an amount of 50 shows as
		// "+50元".
		holder.tvPrice.setText("+" + bean.getAmount() + "元");
		holder.tvClass.setText(bean.getContent());
		return convertView;
	}

	class ViewHolder {
		TextView tvName, tvDate, tvPrice, tvClass;
	}
}
