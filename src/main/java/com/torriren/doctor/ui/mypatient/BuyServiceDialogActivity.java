/*
 * Dialog-style activity that shows the "content" string extra of the intent that launched it. Its
 * single OK button closes it.
 */
package com.torriren.doctor.ui.mypatient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torriren.doctor.R;

/**
 * 患者购买服务的推送提示框（应用在前台时由MyReceiver打开）
 */
public class BuyServiceDialogActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_service_dialog_layout);
		((TextView) findViewById(R.id.activity_buy_service_dialog_tv_content)).setText(getIntent().getStringExtra("content"));
		findViewById(R.id.activity_buy_service_dialog_btn_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the OK button is registered with this listener, so any call here simply closes the
		// dialog.
		finish();
	}
}
