/*
 * Shows one row per MyPatientBean with a service label, start date, price in 元 and end date,
 * alternating the row background. Each row is inflated once. Its child views are cached in a
 * ViewHolder stored as the row's tag, so recycled rows skip the findViewById lookups. The list is
 * kept by reference, not copied, and every getView call reads the record at its position straight
 * from it.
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
import com.torriren.doctor.bean.mypatient.MyPatientBean;

import java.util.List;

/**
 * 每个患者的绑定费用的适配器
 * 
 */
public class EveryPatientAdapter extends BaseAdapter {

	private Context context;
	private List<MyPatientBean> list;
	private LayoutInflater mInflater;

	public EveryPatientAdapter(Context context, List<MyPatientBean> list) {
		super();
		this.context = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count comes straight from the shared list, so the list must not be null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as a boxed Integer, not the bean, so callers must index the list
		// themselves to get the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.adapter_every_patient_layout, null);
			holder.llContent = (LinearLayout) convertView.findViewById(R.id.adapter_every_patient_ll);
			holder.tvName = (TextView) convertView.findViewById(R.id.adapter_every_patient_tv_name);
			holder.tvStartDate = (TextView) convertView.findViewById(R.id.adapter_every_patient_tv_start_date);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.adapter_every_patient_tv_money);
			holder.tvEndDate = (TextView) convertView.findViewById(R.id.adapter_every_patient_tv_end_date);
			convertView.setTag(holder);
		} else {
			// Only works because every row made by the branch above stores its holder as the tag.
			holder = (ViewHolder) convertView.getTag();
		}
		// 背景的改变
		if (position % 2 == 0) {
			holder.llContent.setBackgroundResource(R.drawable.bg_my_patient_light_selector);
		} else {
			holder.llContent.setBackgroundResource(R.drawable.bg_my_patient_deep_selector);
		}
		// 服务名称
		if (list.get(position).getPrice() == 0) {
			if (list.get(position).getServiceId() == 2) {
				holder.tvName.setText("免费图文咨询");
			}
		} else {
			if (list.get(position).getServiceId() == 2) {
				holder.tvName.setText("图文咨询");
			}
		}

		if (list.get(position).getServiceId() == 1) {
			holder.tvName.setText("私人医生");
		} else if (list.get(position).getServiceId() == 3) {
			holder.tvName.setText("门诊预约");
		} else if (list.get(position).getServiceId() == 4) {
			holder.tvName.setText("电话咨询");
		}

		// 开通时间
		holder.tvStartDate.setText(list.get(position).getBuyTime());
		// 金额
		holder.tvPrice.setText(list.get(position).getPrice() + "元");
		// 结束日期
		holder.tvEndDate.setText(list.get(position).getEndDate());
		return convertView;
	}

	/**
	 * Caches the five child views of one row so each bind skips the lookups.
	 */
	class ViewHolder {
		LinearLayout llContent;
		TextView tvName;
		TextView tvStartDate;
		TextView tvPrice;
		TextView tvEndDate;

	}
}
