/*
 * Fills a table of blood-sugar readings, one row per SugarAnalysisBean. Each row has eight slots:
 * before and after breakfast, lunch and dinner, then bedtime and early morning. The row's date
 * text comes from the dayweek list at the same position, not from the bean. So dayweek needs at
 * least as many entries as list, or getView throws IndexOutOfBoundsException. A reading of 0 is
 * shown as a blank cell, so zero reads as "no reading" in the table.
 */
package com.torriren.doctor.adapter.mypatient;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.mypatient.SugarAnalysisBean;

import java.util.List;

/**
 * 新的血糖 适配器
 */
public class SugarAnalysisAdapter extends BaseAdapter {

	private Context context;
	private List<SugarAnalysisBean> list;
	private int month, day;
	/**
	 * Date labels that run parallel to list, one per row.
	 */
	private List<String> dayweek;

	public SugarAnalysisAdapter(Context context, List<SugarAnalysisBean> list, int month, int day, List<String> dayweek) {
		super();
		this.context = context;
		this.list = list;
		this.month = month;
		this.day = day;
		this.dayweek = dayweek;
	}

	@Override
	public int getCount() {
		// The count comes from list alone. dayweek is not checked here, so a shorter dayweek only
		// fails when a row is bound.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId always returns 0. Callers therefore cannot fetch
		// records or tell rows apart by id through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with no parent, and the holder is kept as the tag for reuse.
			convertView = View.inflate(context, R.layout.adapter_suger_analysis_layout_one, null);
			holder.tvDate = (TextView) convertView.findViewById(R.id.adapter_sugar_analysis_tv_date_one);
			holder.tvBreakBefore = (TextView) convertView.findViewById(R.id.adapter_sugar_analysis_tv_break_before_one);
			holder.tvBreakAfter = (TextView) convertView.findViewById(R.id.adapter_sugar_analysis_tv_break_after_one);
			holder.tvLunchBefore = (TextView) convertView.findViewById(R.id.adapter_sugar_analysis_tv_lunch_before_one);
			holder.tvLunchAfter = (TextView) convertView.findViewById(R.id.adapter_sugar_analysis_tv_lunch_after_one);
			holder.tvDinnerBefore = (TextView) convertView.findViewById(R.id.adapter_sugar_analysis_tv_dinner_before_one);
			holder.tvDinnerAfter = (TextView) convertView.findViewById(R.id.adapter_sugar_analysis_tv_dinner_after_one);
			holder.tvSleep = (TextView) convertView.findViewById(R.id.adapter_sugar_analysis_tv_sleep_one);
			holder.tvMoning = (TextView) convertView.findViewById(R.id.adapter_sugar_analysis_tv_morning_one);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 日期自己增的
		holder.tvDate.setText(dayweek.get(position));
		// 早餐前
		if (list.get(position).getBreakBefore() == 0) {
			holder.tvBreakBefore.setText("");
		} else {
			holder.tvBreakBefore.setText(String.valueOf(list.get(position).getBreakBefore()));
		}
		// 早餐后
		if (list.get(position).getBreadAfter() == 0) {
			holder.tvBreakAfter.setText("");
		} else {
			holder.tvBreakAfter.setText(String.valueOf(list.get(position).getBreadAfter()));
		}

		// 午餐前
		if (list.get(position).getLunchBefore() == 0) {
			holder.tvLunchBefore.setText("");
		} else {
			holder.tvLunchBefore.setText(String.valueOf(list.get(position).getLunchBefore()));
		}

		// 午餐后
		if (list.get(position).getLunchAfter() == 0) {
			holder.tvLunchAfter.setText("");
		} else {
			holder.tvLunchAfter.setText(String.valueOf(list.get(position).getLunchAfter()));
		}
		// 晚餐前
		if (list.get(position).getDinnerBefore() == 0) {
			holder.tvDinnerBefore.setText("");
		} else {
			holder.tvDinnerBefore.setText(String.valueOf(list.get(position).getDinnerBefore()));
		}

		// 晚餐后
		if (list.get(position).getDinnerAfter() == 0) {
			holder.tvDinnerAfter.setText("");
		} else {
			holder.tvDinnerAfter.setText(String.valueOf(list.get(position).getDinnerAfter()));
		}
		
		// 睡前
		if (list.get(position).getSleep() == 0) {
			holder.tvSleep.setText("");
		} else {
			holder.tvSleep.setText(String.valueOf(list.get(position).getSleep()));
		}
		
		// 凌晨
		if (list.get(position).getMoning() == 0) {
			holder.tvMoning.setText("");
		} else {
			holder.tvMoning.setText(String.valueOf(list.get(position).getMoning()));
		}
		
		return convertView;
	}

	class ViewHolder {
        TextView tvDate;
		TextView tvBreakBefore;
		TextView tvBreakAfter;
		TextView tvLunchBefore;
		TextView tvLunchAfter;
		TextView tvDinnerBefore;
		TextView tvDinnerAfter;
		TextView tvSleep;
		TextView tvMoning;
	}
}
