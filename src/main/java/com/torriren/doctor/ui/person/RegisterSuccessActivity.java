/*
 * Shows the invitation code that RegisterActivity saved to UserSharedData after a successful
 * registration, and offers two next steps, RecommendDoctorActivity or SetAuthenticationActivity. A
 * broadcast receiver registered in onCreate and removed in onDestroy lets any sender of the
 * "finish_register_success" action close this screen.
 */
package com.torriren.doctor.ui.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.ui.recommend.doctor.RecommendDoctorActivity;
import com.torriren.doctor.utils.AnimUtil;

public class RegisterSuccessActivity extends BaseActivity {
	private Button btnGetMoney, btnInformation;
	private TextView tvGetCode;
	private UserSharedData user_share;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_register_success_layout);
		// The receiver field is initialised when the object is constructed, before onCreate, so it
		// is non-null here.
		this.registerReceiver(receiver, new IntentFilter(
				"finish_register_success"));
		setViews();
	}

	@Override
	protected void initVariable() {
		user_share = UserSharedData.getInstance();
		user_share.SetContext(getApplicationContext());
	}

	@Override
	protected void setTitleViews() {
		titleIvRight.setVisibility(View.INVISIBLE);
		titleText.setText("注册");
	}

	@Override
	protected void setViews() {
		btnGetMoney = (Button) findViewById(R.id.activity_register_success_btn_money);
		btnInformation = (Button) findViewById(R.id.activity_register_success_btn_information);
		tvGetCode = (TextView) findViewById(R.id.activity_register_success_tv_code);
		btnGetMoney.setOnClickListener(this);
		btnInformation.setOnClickListener(this);
		// Dereferences user_share, so initVariable must already have run; it shows the code that
		// RegisterActivity saved just before starting this screen.
		tvGetCode.setText(user_share.GetInvitationCode());
		
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.activity_register_success_btn_money:
			// This screen is not finished when moving on, so pressing back returns here until the
			// broadcast or the back button closes it.
			intent = new Intent(RegisterSuccessActivity.this,RecommendDoctorActivity.class);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(RegisterSuccessActivity.this);
			break;
		case R.id.activity_register_success_btn_information:
			intent = new Intent(RegisterSuccessActivity.this,SetAuthenticationActivity.class);
			startActivity(intent);
			AnimUtil.pushLeftInAndOut(RegisterSuccessActivity.this);
			break;
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(RegisterSuccessActivity.this);
			break;

		default:
			break;
		}
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The intent only reaches this receiver through the filter for this same action, so
			// the check matches every delivered broadcast.
			if (intent.getAction().equals(
					"finish_register_success")) {
				finish();
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate; without it the system would keep a reference to
		// the destroyed activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

}
