/*
 * Lets a doctor turn a phone-consultation service on or off and set its price. The service id,
 * state and price come in as extras, the checkbox keeps state at 1 or 0, and the OK button
 * validates the input and sends it by GET. A successful reply dismisses the loader, broadcasts
 * refresh_my_clinic_new, and closes the screen.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.utils.AnimUtil;
import com.ixvivel.struct2.http.core.AjaxParams;

public class SetPhonePriceActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {
	private CheckBox cbSwitch;
	private EditText edtPrice;
	private Button btnOk;

	private String price;
	private int serviceId;
	private int state;
	private UserSharedData User;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_set_phone_price_layout);
		setViews();
	}

	@Override
	protected void initVariable() {
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
		serviceId = getIntent().getIntExtra("serviceId", 0);
		state = getIntent().getIntExtra("state", 0);
		price = getIntent().getStringExtra("price");
	}

	@Override
	protected void setTitleViews() {
		titleIvLeft.setVisibility(View.VISIBLE);
		titleIvRight.setVisibility(View.INVISIBLE);
		titleText.setText("设置价格");
	}

	@Override
	protected void setViews() {
		cbSwitch = (CheckBox) findViewById(R.id.activity_set_phone_price_cb_switch);
		edtPrice = (EditText) findViewById(R.id.activity_set_phone_price_edt_time);
		btnOk = (Button) findViewById(R.id.activity_set_phone_price_btn_ok);
		btnOk.setOnClickListener(this);
		// The listener is registered before the checkbox is set below, so when setChecked changes
		// the box it runs onCheckedChanged, which writes the same state back.
		cbSwitch.setOnCheckedChangeListener(this);

		// Only the integer part is shown; for example, 20.50 becomes 20.
		if (price.contains(".")) {
			price = price.substring(0, price.indexOf("."));
		}
		edtPrice.setText(price);

		// A state other than 0 or 1 leaves the checkbox at its layout default and state unchanged,
		// and validation then treats the service as on.
		if (state == 0) {
			cbSwitch.setChecked(false);
		} else if (state == 1) {
			cbSwitch.setChecked(true);
		}
	}

	private void sendPhonePrice() {
		showLoading();
		AjaxParams params = new AjaxParams();
		params.put("docId", User.GetUserID() + "");
		params.put("mobile", User.GetPhone());
		params.put("serviceId", serviceId + "");
		params.put("priceOne", price);
		params.put("state", state + "");
		String url = "https://203.0.113.10:8082/bsk_doctor/ndocService!setPhoneConsultPrice.action?mobileType=android";
		httpRequest.get(url, params, callBack, 0);

	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.activity_set_phone_price_btn_ok:
			price = edtPrice.getText().toString();
			// When the service is off, an empty price is sent as 0 and no minimum applies. When it
			// is on, the price must be present and at least 15, so 10 is rejected and 15 is sent.
			if (state == 0) {
				if (TextUtils.isEmpty(price)) {
					price = 0 + "";
				}
				sendPhonePrice();
			} else {
				if(TextUtils.isEmpty(price)){
					showToast("请输入电话咨询价格");
				}
				else if (Integer.valueOf(price) < 15) {
					showToast("电话咨询价格不能小于15");
				} else {
					sendPhonePrice();
				}
			}
			break;
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		default:
			break;
		}

	}

	@Override
	protected void handleJson(int requestCode, String jsonString) {
		switch (requestCode) {
		case 0:
			dismissLoading();
			showToast("设置成功");
			sendBroadcast(new Intent("refresh_my_clinic_new"));
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			state = 1;
		} else {
			state = 0;
		}
	}
}
