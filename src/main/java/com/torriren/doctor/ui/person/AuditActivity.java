/*
 * Shows the doctor's review status from the saved approval flag: flag 2 shows the in-progress
 * panel, flag 4 the failed panel, and other values leave the layout as it is. A "refresh_audit"
 * broadcast re-reads the flag and switches the panels; the receiver is registered in onCreate and
 * unregistered in onDestroy. Buttons open the personal-information screen (type 1) or the
 * certification screen (type 2). Back needs two presses within two seconds, and then the process
 * ends.
 */
package com.torriren.doctor.ui.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.common.UserSharedData;
import com.torriren.doctor.utils.AnimUtil;

public class AuditActivity extends BaseActivity {

	/**  sharedPreferences */
	private UserSharedData User;
	
	private LinearLayout llUnderway;
	private LinearLayout llFail;
	
	private Button btnPersonal;
	private Button btnAuthentication;
	
	private Intent intent;
	
	private boolean isExit = false;
	
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("refresh_audit")) {
				// Reads the flag from UserSharedData each time, so the sender must save the new
				// flag before broadcasting.
				if(User.GetApproveFlag() == 2) {
					llUnderway.setVisibility(View.VISIBLE);
					llFail.setVisibility(View.GONE);
				} else if(User.GetApproveFlag() == 4) {
					llUnderway.setVisibility(View.GONE);
					llFail.setVisibility(View.VISIBLE);
				}
				
			}
			
		}
	};
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewRes(R.layout.activity_audit_layout);
		registerReceiver(receiver, new IntentFilter("refresh_audit"));
		setViews();
	}

	

	@Override
	protected void initVariable() {
		User = UserSharedData.getInstance();
		User.SetContext(getApplicationContext());
	}

	@Override
	protected void setTitleViews() {
		titleIvRight.setVisibility(View.INVISIBLE);
		titleIvLeft.setVisibility(View.INVISIBLE);
		titleText.setText("资料审核中");
	}

	@Override
	protected void setViews() {
		llUnderway = (LinearLayout) findViewById(R.id.activity_audit_ll_underway);
		llFail = (LinearLayout) findViewById(R.id.activity_audit_ll_fail);
		
		btnPersonal = (Button) findViewById(R.id.activity_audit_btn_personal);
		btnAuthentication = (Button) findViewById(R.id.activity_audit_btn_authentication);
		
		btnPersonal.setOnClickListener(this);
		btnAuthentication.setOnClickListener(this);
		
		if(User.GetApproveFlag() == 2) {
			llUnderway.setVisibility(View.VISIBLE);
			llFail.setVisibility(View.GONE);
		} else if(User.GetApproveFlag() == 4) {
			llUnderway.setVisibility(View.GONE);
			llFail.setVisibility(View.VISIBLE);
		}
		

	}

	@Override
	protected void doClickAction(int viewId) {
		switch (viewId) {
			case R.id.activity_audit_btn_personal:{
				intent = new Intent(this, PersonalInformationActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				AnimUtil.pushLeftInAndOut(this);
			}
				break;
			case R.id.activity_audit_btn_authentication:{
				intent = new Intent(this, SetAuthenticationActivity.class);
				intent.putExtra("type", 2);
				startActivity(intent);
				AnimUtil.pushLeftInAndOut(this);
			}
				break;
			case R.id.title_iv_left:{
				finish();
				AnimUtil.pushRightInAndOut(this);
			}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean retValue;
		// Only ACTION_DOWN counts, so each press is counted once and not again on release.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			ExitProgram();
			retValue = true;
		} else {
			retValue = super.dispatchKeyEvent(event);
		}
		return retValue;
	};
	
	public void ExitProgram() {
		// The first press arms isExit and schedules a reset 2000 ms later; a second press before
		// then finishes and calls System.exit(0). Presses at 0 and 1500 ms exit, while presses at
		// 0 and 2500 ms just show the toast twice.
		if (isExit == false) {
			isExit = true;
			Toast.makeText(this, "再按一次\"退出\"程序", Toast.LENGTH_SHORT).show();
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			finish();
			System.exit(0);
		}
	}
	
	/**
	 * Its only job is to clear isExit when the delayed message arrives, which closes the
	 * double-press window.
	 */
	public Handler exitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			isExit = false;
		};
	};	 
	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
}
