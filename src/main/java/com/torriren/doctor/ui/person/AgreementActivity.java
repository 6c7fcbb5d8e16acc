/*
 * Static screen that shows the user agreement layout under a title bar with its right icon hidden.
 * Only the left title icon is handled; it closes the screen with a right-slide transition.
 */
package com.torriren.doctor.ui.person;

import android.os.Bundle;
import android.view.View;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.utils.AnimUtil;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_agreement_layout);
	}

	@Override
	protected void setTitleViews() {
		titleIvRight.setVisibility(View.INVISIBLE);
		titleText.setText("用户协议");
	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
		case R.id.title_iv_left:
			finish();
			AnimUtil.pushRightInAndOut(this);
			break;
		default:
			break;
		}
	}
}
