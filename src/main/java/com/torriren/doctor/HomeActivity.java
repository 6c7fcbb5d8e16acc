/*
 * An entry menu of four buttons. Each button opens HomeTabActivity with an "into_tab" extra of 1
 * to 4, which chooses the tab shown first. The activity registers itself as the click listener of
 * every button, and doClickAction turns the clicked view id into that number.
 */
package com.torriren.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

public class HomeActivity extends BaseActivity {

	private Button btnTask, btnPatient, btnClinic, btnMoney; // 我的任务，我的甜友，我的诊所,我的收入
	/**
	 * Reassigned on every click, so it holds only the most recently launched Intent.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_layout);

		// setViews must run after setContentView, because its findViewById lookups need the
		// inflated layout.
		setViews();

	}

	@Override
	protected void initVariable() {

	}

	@Override
	protected void setTitleViews() {

	}

	@Override
	protected void setViews() {
		btnTask = (Button) findViewById(R.id.activity_home_btn_my_task);
		btnPatient = (Button) findViewById(R.id.activity_home_btn_my_patient);
		btnClinic = (Button) findViewById(R.id.activity_home_btn_my_clinic);
		btnMoney = (Button) findViewById(R.id.activity_home_btn_my_money);
		btnTask.setOnClickListener(this);
		btnPatient.setOnClickListener(this);
		btnClinic.setOnClickListener(this);
		btnMoney.setOnClickListener(this);
	}

	@Override
	protected void doClickAction(int viewId) {
		// The four cases use the same 1 to 4 order that HomeTabActivity.setCurrentActivity reads.
		// Any other id falls to default and starts nothing.
		switch (viewId) {
		case R.id.activity_home_btn_my_task:
			intent = new Intent(this, HomeTabActivity.class);
			intent.putExtra("into_tab", 1);
			startActivity(intent);
			break;
		case R.id.activity_home_btn_my_patient:
			intent = new Intent(this, HomeTabActivity.class);
			intent.putExtra("into_tab", 2);
			startActivity(intent);
			break;
		case R.id.activity_home_btn_my_clinic:
			intent = new Intent(this, HomeTabActivity.class);
			intent.putExtra("into_tab", 3);
			startActivity(intent);
			break;
		case R.id.activity_home_btn_my_money:
			intent = new Intent(this, HomeTabActivity.class);
			intent.putExtra("into_tab", 4);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
