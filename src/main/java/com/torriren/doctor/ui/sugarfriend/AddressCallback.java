/*
 * Receives the province and city chosen in ShareHelper's address picker, stores both on
 * CreateCommunityActivity, and shows them joined with no separator on the btn_choose_address view.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.widget.TextView;

import com.torriren.doctor.R;
import com.torriren.doctor.utils.ShareHelper;

/**
 * 选好的省市显示在按钮上
 */
class AddressCallback implements ShareHelper.AddressListener {
	private CreateCommunityActivity activity;

	AddressCallback(CreateCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressPicked(String province, String city) {
		activity.province = province;
		activity.city = city;
		((TextView) activity.findViewById(R.id.btn_choose_address)).setText(province + city);
	}
}
