/*
 * Confirms that a community was created, showing the name passed in the "name" extra. Pressing OK
 * sends an "unread_doctorfriend" broadcast so that listening screens can refresh, then closes this
 * screen.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;

public class CreateCommunitySucActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_sugar_friend_create_community_suc_layout);
		initView();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitle() {
		initTitleBar();
		setTitleBackVisible(true);
		setTitleText(getString(R.string.sf_create_community_suc));

	}

	@Override
	protected void initView() {
		((TextView) findViewById(R.id.tv_community)).setText(getIntent().getStringExtra("name"));
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}

	@Override
	protected void onViewClick(int id) {
		super.onViewClick(id);
		switch (id) {
		case R.id.btn_ok:
			Intent intent=new Intent("unread_doctorfriend");
			// The broadcast is sent before finish(), so receivers are notified even though this
			// screen closes immediately.
			sendBroadcast(intent);
			finish();
			break;
		}
	}

	@Override
	protected void onSetupDone() {

	}

}
