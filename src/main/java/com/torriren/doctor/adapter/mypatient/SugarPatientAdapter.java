/*
 * Lists patients from LstClient records for the blood-sugar device. Each row shows a display name
 * built from nickname, name and phone, a head portrait loaded through FinalBitmap, and a marker
 * when the patient is not registered. The constructor's type decides whether a phone line appears
 * under each row. Row views are cached in a ViewHolder kept as the tag.
 */
package com.torriren.doctor.adapter.mypatient;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.bean.mypatient.LstClient;
import com.ixvivel.struct2.bitmap.FinalBitmap;
import com.ixvivel.struct2.bitmap.FinalBitmapManager;

import java.util.List;

/**
 * 血糖仪患者列表适配器
 * 
 */
public class SugarPatientAdapter extends BaseAdapter {
	private List<LstClient> list;
	private LayoutInflater inflater;
	/**
	 * Image loader obtained from FinalBitmapManager under the "img_small" key and used for every
	 * head portrait.
	 */
	private FinalBitmap fBmp;
	/*
	 * type=1 隐藏电话，type=0 显示电话
	 */
	private int type;

	public SugarPatientAdapter(Context con, List<LstClient> list, int type) {
		this.list = list;
		this.type = type;
		inflater = LayoutInflater.from(con);
		fBmp = FinalBitmapManager.getFinalBitmapManager(con).getFinalBitmap("img_small");
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the other adapters, this returns the actual LstClient record.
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
			convertView = inflater.inflate(R.layout.adapter_sugar_friend_book_item_layout, null);
			holder.ivHead = (ImageView) convertView.findViewById(R.id.adapter_sugar_friend_book_item_iv_photo);
			holder.tvName = (TextView) convertView.findViewById(R.id.adapter_sugar_friend_book_item_tv_name);
			holder.tvPhone = (TextView) convertView.findViewById(R.id.adapter_sugar_friend_book_item_tv_phone);
			holder.tvRegister = (TextView) convertView.findViewById(R.id.adapter_sugar_friend_book_item_tv_register);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 1.显示顾客姓名
		holder.tvName.setText("");
		// With no nickname, the name is shown, or else the masked phone. With a nickname, the name
		// or masked phone gets "(nickname)" appended. For example, no name, phone "12345678901"
		// and nickname "A" give "123****8901(A)". If both name and phone are empty, the cleared
		// text above stays blank.
		if (TextUtils.isEmpty(list.get(position).getNickName())) {
			// 昵称为空，显示姓名，姓名也为空则显示手机号
			if (TextUtils.isEmpty(list.get(position).getClientName())) {
				String phone = list.get(position).getClientPhone();
				if (!TextUtils.isEmpty(phone)) {
					if (phone.length() == 11) {
						phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
					}
					holder.tvName.setText(phone);
				}
			} else {
				holder.tvName.setText(list.get(position).getClientName());
			}
		} else {
			// 如果昵称不为空，姓名为空，则显示手机号加昵称
			if (TextUtils.isEmpty(list.get(position).getClientName())) {
				String phone = list.get(position).getClientPhone();
				if (!TextUtils.isEmpty(phone)) {
					if (phone.length() == 11) {
						phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
					}
					holder.tvName.setText(phone + "(" + list.get(position).getNickName() + ")");
				}
			} else {
				// 姓名，昵称都不为空,则显示姓名加昵称
				holder.tvName.setText(list.get(position).getClientName() + "(" + list.get(position).getNickName() + ")");
			}
		}

		// 2. 头像及是否注册
		fBmp.display(holder.ivHead, list.get(position).getHeadPortrait(), R.drawable.ic_my_task_new_empty_head);
		// Register value 0 shows the unregistered marker, and any other value hides it.
		if (list.get(position).getRegister() == 0) {
			holder.tvRegister.setVisibility(View.VISIBLE);
		} else {
			holder.tvRegister.setVisibility(View.GONE);
		}

		// Type 1 hides the phone line. Type 0 shows the full phone, unmasked, after "电话：". Any
		// other type leaves the visibility the recycled row had.
		if (type == 1) {
			holder.tvPhone.setVisibility(View.GONE);
		} else if (type == 0) {
			holder.tvPhone.setVisibility(View.VISIBLE);
			holder.tvPhone.setText("电话：" + list.get(position).getClientPhone());
		}
		return convertView;
	}

	class ViewHolder {
		ImageView ivHead;
		TextView tvName, tvRegister, tvPhone;
	}

}
