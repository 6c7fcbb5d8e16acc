/*
 * Lists one patient's consultation history, each row showing the creation time and topic, with row
 * backgrounds alternating between a light and a deep selector. Rows recycle through a ViewHolder
 * kept in the tag, and the background is reset on every bind so a recycled row always gets the
 * shade for its new position.
 */
package com.torriren.doctor.adapter.mypatient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.mypatient.ConsultBean;

import java.util.List;

/**
 * 每个患者的咨询历史的适配器
 * 
 */
public class PatientConsultAdapter extends BaseAdapter {

	private List<ConsultBean> list;
	private LayoutInflater mInflater;

	public PatientConsultAdapter(Context context, List<ConsultBean> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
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
			convertView = mInflater.inflate(R.layout.adapter_patient_consult_layout, null);
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.adapter_patient_consult_ll);
			holder.tvTime = (TextView) convertView.findViewById(R.id.adapter_patient_consult_tv_time);
			holder.tvTopic = (TextView) convertView.findViewById(R.id.adapter_patient_consult_tv_topic);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 背景的改变
		if (position % 2 == 0) {
			// Even positions (0, 2, 4…) get the light background and odd positions the deep one.
			holder.llContent.setBackgroundResource(R.drawable.bg_my_patient_light_selector);
		} else {
			holder.llContent.setBackgroundResource(R.drawable.bg_my_patient_deep_selector);
		}
		// Text is read straight from the held list on each bind, so changes to it show after a
		// redraw.
		holder.tvTime.setText(list.get(position).getCreateTime());
		holder.tvTopic.setText(list.get(position).getTopic());
		return convertView;
	}

	class ViewHolder {
		LinearLayout llContent;
		TextView tvTime;
		TextView tvTopic;
	}
}
