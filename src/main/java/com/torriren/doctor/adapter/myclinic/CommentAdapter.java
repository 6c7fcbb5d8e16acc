/*
 * Binds CommentBean reviews to rows that show alternating backgrounds, a rank icon, a reviewer
 * label, a date and the review text. getView reuses recycled rows through a ViewHolder tag, then
 * fills the row from the bean at that position.
 */
package com.torriren.doctor.adapter.myclinic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.myclinic.CommentBean;

import java.util.List;

/**
 * 我的门诊评价列表适配器
 * 
 * 
 */
public class CommentAdapter extends BaseAdapter {
	private List<CommentBean> list;
	private LayoutInflater mInflater;
	private Context context;

	public CommentAdapter(Context context, List<CommentBean> list) {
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
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and widget lookups happen only for new rows; recycled rows get their holder
		// back from the tag.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.adapter_comment_layout, null);
			holder.llContent = (LinearLayout) convertView
					.findViewById(R.id.adapter_comment_ll);
			holder.ivImage = (ImageView) convertView
					.findViewById(R.id.adapter_comment_iv_icon);
			holder.tvName = (TextView) convertView.findViewById(R.id.adapter_comment_tv_name);
			holder.tvTime = (TextView) convertView.findViewById(R.id.adapter_comment_tv_time);
			holder.tvContent = (TextView) convertView
					.findViewById(R.id.adapter_comment_tv_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Even positions use the light selector and odd positions the deep one, which stripes the
		// rows.
		if(position%2==0){
			holder.llContent.setBackgroundResource(R.drawable.bg_my_patient_light_selector);
		}else{
			holder.llContent.setBackgroundResource(R.drawable.bg_my_patient_deep_selector);
		}
		// Ranks 1, 2 and 3 pick the good, mid and bad icons; any other rank leaves whatever icon
		// the recycled view or layout already had.
		if(1 == list.get(position).getRank()){
			holder.ivImage.setImageResource(R.drawable.ic_comment_good_icon);
		}else if(2 == list.get(position).getRank()){
			holder.ivImage.setImageResource(R.drawable.ic_comment_mid_icon);
		}else if(3 == list.get(position).getRank()){
			holder.ivImage.setImageResource(R.drawable.ic_comment_bad_icon);
		}
		// With no client name, the phone is masked as the first three characters, four asterisks,
		// then everything from index 7 on. For example, 12345678901 becomes 123****8901, and a
		// short 12345 becomes 123**** because both cuts are capped at the length.
		if (TextUtils.isEmpty(list.get(position).getClientName())) {
			String phone=list.get(position).getClientPhone();
			// If both name and phone are empty, tvName is not set and keeps any earlier text.
			if (!TextUtils.isEmpty(phone)) {
				phone=phone.substring(0, Math.min(3, phone.length()))+"****"+phone.substring(Math.min(7, phone.length()));
				holder.tvName.setText(phone);
			}
		}else{
			holder.tvName.setText(list.get(position).getClientName());
		}
		
		holder.tvTime.setText(list.get(position).getAppraiseDate());
		holder.tvContent.setText(list.get(position).getContent());
		return convertView;
	}

	/**
	 * Holds the row's widgets so each later bind skips findViewById.
	 */
	class ViewHolder {
		LinearLayout llContent;
		ImageView ivImage;
		TextView tvName;
		TextView tvTime;
		TextView tvContent;
	}
}
