/*
 * Loads and edits the three private-doctor prices for the service id passed in, entered in fields
 * for day, month and year. initView fetches the current prices (action 0), and onRequestSuccess
 * fills the fields with their whole-number parts. On OK the fields are checked, missing month and
 * year prices are derived from the daily one, and submitPrices posts all three (action 1). Success
 * broadcasts "refresh_my_clinic" and closes the screen; a failure shows a network-error toast.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.session.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPrivateDocPriceActivity extends BaseActivity {

	private EditText priceOneEdit;
	private EditText priceTwoEdit;
	private EditText priceThreeEdit;
	private UserManager account;
	/**
	 * Text of the three fields as last read on OK; the month and year values are replaced by
	 * derived ones before submitting.
	 */
	private String priceOne;
	private String priceTwo;
	private String priceThree;
	private int serviceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_set_private_price_layout);
		initView();
	}

	@Override
	protected void initData() {
		account = UserManager.getInstance(context);
		serviceId = getIntent().getIntExtra("serviceId", 0);
	}

	@Override
	protected void initTitle() {
		setTitleText("设置价格");
	}

	@Override
	protected void initView() {
		priceOneEdit = (EditText) findViewById(R.id.activity_set_private_price_edt_day);
		priceTwoEdit = (EditText) findViewById(R.id.activity_set_private_price_edt_month);
		priceThreeEdit = (EditText) findViewById(R.id.activity_set_private_price_edt_year);
		findViewById(R.id.activity_set_private_price_btn_ok).setOnClickListener(this);
		// This runs from initView, so account and serviceId from initData must already be set.
		loadPrices();
	}

	private void loadPrices() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("docId", "" + account.getDocId());
		params.put("mobile", account.getMobile());
		params.put("serviceId", "" + serviceId);
		sendRequest("https://service.example/ndocService!getDoctorServicePrice.action", params, 0);
	}

	private void submitPrices() {
		showLoading();
		RequestParams params = new RequestParams();
		params.put("docId", "" + account.getDocId());
		params.put("mobile", account.getMobile());
		params.put("serviceId", "" + serviceId);
		params.put("priceOne", priceOne);
		params.put("priceTwo", priceTwo);
		params.put("priceThree", priceThree);
		sendRequest("https://service.example/ndocService!setPrivateDoctorPrice.action", params, 1);
	}

	@Override
	protected void onViewClick(int buttonId) {
		switch (buttonId) {
		case R.id.activity_set_private_price_btn_ok:
			try {
				priceOne = priceOneEdit.getText().toString();
				priceTwo = priceTwoEdit.getText().toString();
				priceThree = priceThreeEdit.getText().toString();

				// An empty field counts as 0. Text that is not a number throws here and is caught
				// below, which shows the invalid-price toast.
				int price1 = Integer.valueOf(TextUtils.isEmpty(priceOne) ? "0" : priceOne);
				int price2 = Integer.valueOf(TextUtils.isEmpty(priceTwo) ? "0" : priceTwo);
				int price3 = Integer.valueOf(TextUtils.isEmpty(priceThree) ? "0" : priceThree);

				// The day price must be from 1 to 9999999. The month and year prices may be 0,
				// which means they are derived from the day price.
				if (price1 <= 0) {
					showToast("价格不能小于0元");
					return;
				}

				if (price1 > 9999999) {
					showToast("私人医生的价格太高了");
					return;
				}

				if (price2 < 0) {
					showToast("价格不能小于0元");
					return;
				}

				if (price2 > 9999999) {
					showToast("私人医生的价格太高了");
					return;
				}

				if (price3 < 0) {
					showToast("价格不能小于0元");
					return;
				}

				if (price3 > 9999999) {
					showToast("私人医生的价格太高了");
					return;
				}
				// 按一个月30天算
				if (price2 == 0) {
					// Example: a day price of 50 with the month left empty gives 1500.
					price2 = price1 * 30;
				}
				// 按一年365天算
				if (price3 == 0) {
					// With the same day price of 50, an empty year becomes 18250.
					price3 = price1 * 365;
				}
				priceTwo = price2 + "";
				priceThree = price3 + "";
				submitPrices();
			} catch (Exception e) {
				showToast("请输入合理的价格");
			}
			break;

		case R.id.title_iv_left:
			finish();
			ActivityTransition.playExitTransition(this);
			break;
		}

	}

	@Override
	protected void onRequestSuccess(int actionId, String jsonResult) {
		// This runs for both actions, so the loader closes whether prices were fetched or saved.
		dismissLoading();
		switch (actionId) {
		case 0:
			try {
				JSONObject jsonObject = new JSONObject(jsonResult);
				double one = jsonObject.optDouble("priceOne");
				double two = jsonObject.optDouble("priceTwo");
				double three = jsonObject.optDouble("priceThree");
				// Prices arrive as doubles, so 1500.0 becomes "1500.0", and cutting at the dot
				// leaves "1500".
				String onePrice = one + "";
				String twoPrice = two + "";
				String threePrice = three + "";
				if (onePrice.contains(".")) {
					onePrice = onePrice.substring(0, onePrice.indexOf("."));
				}

				if (twoPrice.contains(".")) {
					twoPrice = twoPrice.substring(0, twoPrice.indexOf("."));
				}

				if (threePrice.contains(".")) {
					threePrice = threePrice.substring(0, threePrice.indexOf("."));
				}

				priceOneEdit.setText(onePrice + "");
				priceTwoEdit.setText(twoPrice + "");
				priceThreeEdit.setText(threePrice + "");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 1:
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
	public void onRequestFailure(int actionId, int errorCode) {
		super.onRequestFailure(actionId, errorCode);
		showToastRes(R.string.request_network_error);
	}

}
