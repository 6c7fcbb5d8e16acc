/*
 * Lets a community doctor change the private-doctor price. The screen opens with the current price
 * from the "intprice" extra in an edit box, with the keyboard shown. On confirm it checks the
 * typed value and sends it to the server as request 1. A successful response broadcasts
 * "refresh_communitydoctor" so listening screens can reload, then closes the screen.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.session.UserManager;
import com.torriren.doctor.framework.http.RequestParams;
import com.torriren.doctor.framework.util.ActivityTransition;

/**
 * <p>
 * 文件描述：社区设置私人医生价格界面
 * </p>
 */
public class SetCommunityDocPriceActivity extends BaseActivity {
	private UserManager doctorManager;
	private EditText priceEdit;
	private Button okButton;
	/**
	 * Price from the caller, 0 when the extra is absent; it is only used to prefill the edit box,
	 * so initData must run before initView.
	 */
	private int currentPrice;
	//键盘管理器
	private InputMethodManager inputMethodManager;
	//界面中输入的价格
	private String price;
	@Override
	protected void onClick(int resId) {
		switch(resId) {
		//返回
		case R.id.title_iv_left:
			finish();
			ActivityTransition.exit(this);
			break;
		//确定、提交价格修改
		case R.id.activity_set_private_price_btn_ok:
			// Kept in a field because submitPrice sends this exact string as typed.
			price = priceEdit.getText().toString();
			//点击确认后隐藏键盘
			hideKeyboard();
			if(TextUtils.isEmpty(price)){
				showToast("请输入私人医生的价格");
			}else{
				// Values below 100 are rejected: "99" shows the toast and stops, while "100" goes
				// on to submit.
				if(100>Integer.valueOf(price)){
					showToast("私人医生的价格不能小于100");
					return;
				}else{
					submitPrice();
				}
			}
			break;
		}
	}
	@Override
	protected void onResponse(int code, String json) {
		// Loading is hidden for any response code, but only code 1, the one submitPrice uses,
		// closes the screen.
		hideLoading();
		switch(code) {
		//提交价格
		case 1:
			showToast("设置成功");
			sendBroadcast(new Intent("refresh_communitydoctor"));
			finish();
			ActivityTransition.exit(this);
			break;
		}
	}
	@Override
	protected void initData() {
		doctorManager = UserManager.getInstance(context);
		currentPrice = getIntent().getIntExtra("intprice", 0);
	}
	@Override
	protected void initTitleBar() {
		titleLeftView.setVisibility(View.VISIBLE);
		titleRightView.setVisibility(View.INVISIBLE);
		setTitle("设置价格");
	}
	@Override
	protected void initListener() {
	}
	protected void initView() {
		priceEdit = (EditText) findViewById(R.id.activity_set_private_price_edt_day);
		priceEdit.setText(currentPrice+"");
		String pr=Integer.toString(currentPrice);
		// Puts the cursor after the prefilled digits, e.g. at position 3 for a price of 150.
		priceEdit.setSelection(pr.length());
		okButton = (Button) findViewById(R.id.activity_set_private_price_btn_ok);
		okButton.setOnClickListener(this);
		//初始化键盘管理
		inputMethodManager = 
				(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		//软键盘自动弹出
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_set_communitydoc_price_layout);
		initView();
	}
	/**
	 * 根据输入框中的价格，网络提交
	 */
	private void submitPrice(){
		showLoading();
		RequestParams params = new RequestParams();
		// docId and mobile come from the UserManager session, and price is the string read in
		// onClick.
		params.put("docId", doctorManager.getDocId()+"");
		params.put("mobile", doctorManager.getMobile());
		params.put("price", price);
		sendRequest("https://doc.clinic.example/clinic_doctor/docSociety!setDoctorHospitalPrice.action", params, 1);
	}
	/**
	 * 隐藏键盘
	 */
	private void hideKeyboard(){
		// Skipped when the window's soft input mode equals hidden or when no view has focus, since
		// hiding needs a focused view's window token.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getCurrentFocus() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

}
