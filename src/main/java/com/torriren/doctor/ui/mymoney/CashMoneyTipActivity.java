/*
 * Shows a withdrawal screen titled 提现 whose confirm button opens CashMoneyActivity. It loads no
 * data of its own, so a request callback only dismisses the loading dialog, and an error also
 * shows the network-error toast.
 */
package com.torriren.doctor.ui.mymoney;

import android.content.Intent;
import android.os.Bundle;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;

public class CashMoneyTipActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_cash_money_tip_layout);
		// Views are bound only after setContentLayout, because findViewById needs the inflated
		// layout.
		initViews();
	}
	@Override
	protected void initTitle() {
		setTitleLeftVisible(true);
		setTitleText("提现");
	}
	@Override
	protected void initData() {
	}
	@Override
	protected void initViews() {
		findViewById(R.id.activity_cash_money_layout_ok).setOnClickListener(this);
	}
	@Override
	protected void onDataLoaded(int taskId, String response) {
		dismissLoadingDialog();
	}
	@Override
	protected void onViewClick(int viewId) {
		// Only the confirm button registers this activity as its click listener, so the other
		// cases do nothing.
		switch (viewId) {
		case R.id.activity_cash_money_layout_ok:
			openActivity(new Intent(context, CashMoneyActivity.class));
			break;

		default:
			break;
		}
	}
	@Override
	protected void onAfterInit() {
	}

	@Override
	public void onRequestError(int taskId, int errorCode) {
		super.onRequestError(taskId, errorCode);
		dismissLoadingDialog();
		showToast(getString(R.string.request_network_error));
	}

}
