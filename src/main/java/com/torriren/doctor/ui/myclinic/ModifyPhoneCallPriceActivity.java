/*
 * Lets the doctor switch phone consultation on or off and set its price, then posts both for the
 * service id passed in. The price, the state and the service id come from intent extras. The
 * checkbox keeps callState at 1 when checked and 0 when not. The OK button checks the entered
 * price against that state before submitPrice sends it, and on success the screen broadcasts
 * "refresh_my_clinic" and closes.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.session.UserManager;

public class ModifyPhoneCallPriceActivity extends BaseActivity implements OnCheckedChangeListener {

	private UserManager account;
	/**
	 * 0 means the service is off and 1 means it is on; any other value leaves the checkbox as the
	 * layout set it.
	 */
	private int callState;
	private EditText priceEdit;
	private CheckBox callSwitch;
	private String price;
	private int serviceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_set_phone_price_layout);
		initView();
	}

	@Override
	protected void initData() {
		account = UserManager.getInstance(context);
		serviceId = getIntent().getIntExtra("serviceId", 0);
		callState = getIntent().getIntExtra("state", 0);
		// initView calls contains on this value, so the "price" extra must be present.
		price = getIntent().getStringExtra("price");
	}

	@Override
	protected void initTitle() {
		setTitleText("设置价格");
	}

	@Override
	protected void initView() {
		callSwitch = (CheckBox) findViewById(R.id.activity_set_phone_price_cb_switch);
		priceEdit = (EditText) findViewById(R.id.activity_set_phone_price_edt_time);
		findViewById(R.id.activity_set_phone_price_btn_ok).setOnClickListener(this);
		callSwitch.setOnCheckedChangeListener(this);

		// Keeps only the whole-number part, so "30.00" becomes "30" and the field shows an integer
		// that the OK check can parse.
		if (price.contains(".")) {
			price = price.substring(0, price.indexOf("."));
		}

		priceEdit.setText(price);
		if (callState == 0) {
			callSwitch.setChecked(false);
		} else if (callState == 1) {
			callSwitch.setChecked(true);
		}

	}

	private void submitPrice() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("docId", "" + account.getDocId());
		params.put("mobile", account.getMobile());
		params.put("serviceId", "" + serviceId);
		params.put("priceOne", price);
		params.put("state", "" + callState);
		sendRequest("https://service.example/ndocService!setPhoneConsultPrice.action", params, 0);
	}

	@Override
	protected void onViewClick(int buttonId) {
		switch (buttonId) {
		case R.id.title_iv_left:
			finish();
			ActivityTransition.playExitTransition(this);
			break;

		case R.id.activity_set_phone_price_btn_ok:
			price = priceEdit.getText().toString();
			// When the service is switched off, an empty field is sent as "0" and no range check
			// applies.
			if (callState == 0) {
				if (TextUtils.isEmpty(price)) {
					price = "0";
				}
				submitPrice();
			} else {
				if (TextUtils.isEmpty(price)) {
					showToast("请输入电话咨询价格");
					return;
				}

				// When the service is switched on, the price must be a whole number of at least
				// 15. For example "12" is refused with a toast and nothing is sent.
				if (Integer.valueOf(price) < 15) {
					showToast("电话咨询价格不能小于15");
					return;
				}

				submitPrice();
			}

			break;
		}

	}

	@Override
	protected void onRequestSuccess(int actionId, String jsonResult) {
		switch (actionId) {
		case 0:
			dismissLoading();
			showToast("设置成功");
			sendBroadcast(new Intent("refresh_my_clinic"));
			finish();
			ActivityTransition.playExitTransition(this);
			break;
		}

	}

	@Override
	protected void initEvents() {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// This runs for user taps and for any setChecked call in initView that changes the state,
		// so callState always matches what is sent as "state".
		if (isChecked) {
			callState = 1;
		} else {
			callState = 0;
		}
	}

}
