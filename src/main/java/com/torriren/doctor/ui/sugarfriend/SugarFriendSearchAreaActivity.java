/*
 * A screen with no content of its own. It opens the province-then-city picker, with a
 * whole-country row, right away and returns the first pick as its result.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.utils.ShareHelper;

/**
 * 选择地区：全国，或省再选市；选好的市(全国时为"全国")作为结果"city"交回圈子列表
 */
public class SugarFriendSearchAreaActivity extends BaseActivity implements ShareHelper.AddressListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText("选择地区");
		setTitleBack();
		new ShareHelper(this).showAddressPicker(titleText, true, false, "", "", this);
	}

	@Override
	public void onAddressPicked(String province, String city) {
		// The picker gives an empty city only for the whole-country row. In that case the province
		// value, 全国, becomes the result.
		setResult(RESULT_OK, new Intent().putExtra("city", TextUtils.isEmpty(city) ? province : city));
		finish();
	}
}
