/*
 * Builds the patient list rows from MyPatientBean records. Each row shows a display name, the
 * purchase date and an icon, and shows a price and a tag label only for some records. Views are
 * cached in a ViewHolder kept as the row's tag. The isReward flag picks between the reward layout
 * and the normal layout. For normal rows, the service id picks the icon and whether a free or
 * purchased label appears.
 */
package com.torriren.doctor.adapter.mypatient;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.mypatient.MyPatientBean;

import java.util.List;

/**
 * 我的患者适配器
 * 
 */
public class MyPatientAdapter extends BaseAdapter {

	private Context context;
	private List<MyPatientBean> list;
	private LayoutInflater mInflater;

	public MyPatientAdapter(Context context, List<MyPatientBean> list) {
		super();
		this.context = context;
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean.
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
			convertView = mInflater.inflate(R.layout.adapter_my_patient_layout, null);
			holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.adapter_my_patient_ll);
			holder.tvDate = (TextView) convertView.findViewById(R.id.adapter_my_patient_tv_date);
			holder.tvName = (TextView) convertView.findViewById(R.id.adapter_my_patient_tv_name);
			holder.tvPrice = (TextView) convertView.findViewById(R.id.adapter_my_patient_tv_price);
			holder.tvReward = (TextView) convertView.findViewById(R.id.adapter_my_patient_tv_reward);
			holder.ivImage = (ImageView) convertView.findViewById(R.id.adapter_my_patient_iv_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 背景的改变
		if (position % 2 == 0) {
			holder.rlContent.setBackgroundResource(R.drawable.bg_my_patient_light_selector);
		} else {
			holder.rlContent.setBackgroundResource(R.drawable.bg_my_patient_deep_selector);
		}
		// 客户name为空的情况，显示打码后的手机号
		if ("null".equals(list.get(position).getClientName()) || TextUtils.isEmpty(list.get(position).getClientName())) {
			if (TextUtils.isEmpty(list.get(position).getClientPhone())) {
				// Text is cleared so that a recycled row does not keep the previous patient's
				// name.
				holder.tvName.setText("");
			} else {
				String phone = list.get(position).getClientPhone();
				if (!TextUtils.isEmpty(phone)) {
					if (phone.length() == 11) {
						// An 11-character phone keeps its first 3 and last 4 characters, so
						// "12345678901" becomes "123****8901". Phones of other lengths are shown
						// unchanged.
						phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
					}
					holder.tvName.setText(phone);
				}
			}
		} else { // 有客户姓名的情况
			holder.tvName.setText(list.get(position).getClientName());
		}

		// 判断是悬赏服务下，还是普通服务下
		if (list.get(position).getIsReward() == 1) { // 是悬赏服务
			holder.tvPrice.setVisibility(View.VISIBLE);
			holder.tvReward.setVisibility(View.VISIBLE);// 是悬赏 显示“悬赏”
			holder.tvReward.setText("悬赏");
			holder.tvPrice.setText(list.get(position).getPrice() + "元");
			holder.ivImage.setImageResource(R.drawable.ic_my_patient_list_qiang_icon);
		} else if (list.get(position).getIsReward() == 0) { // 不是悬赏服务
			holder.tvPrice.setVisibility(View.GONE);
			holder.tvReward.setVisibility(View.GONE);
			if (list.get(position).getServiceId() == 1) {
				holder.ivImage.setImageResource(R.drawable.ic_my_patient_list_person_icon);
			} else if (list.get(position).getServiceId() == 2) {
				holder.ivImage.setImageResource(R.drawable.ic_my_patient_list_image_icon);
				holder.tvReward.setVisibility(View.VISIBLE);
				if (list.get(position).getPrice() == 0) {
					holder.tvReward.setText("免费图文咨询");
				} else {
					holder.tvReward.setText("购买图文咨询");
				}
               
			} else if (list.get(position).getServiceId() == 3) {
				holder.ivImage.setImageResource(R.drawable.ic_my_patient_list_clinic_icon);
			} else if (list.get(position).getServiceId() == 4) {
				holder.ivImage.setImageResource(R.drawable.ic_my_patient_list_phone_icon);
				holder.tvReward.setVisibility(View.VISIBLE);
				if (list.get(position).getPrice() == 0) {
					holder.tvReward.setText("免费电话咨询");
				} else {
					holder.tvReward.setText("购买电话咨询");
				}
				
			}
		}
		// 日期
		holder.tvDate.setText(list.get(position).getBuyTime());
		return convertView;
	}

	class ViewHolder {
		RelativeLayout rlContent;
		TextView tvDate;
		TextView tvName;
		TextView tvPrice;
		TextView tvReward;
		ImageView ivImage;
	}
}
