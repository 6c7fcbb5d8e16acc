/*
 * Phone state listener that shows a long toast when a ringing call comes from the fixed clinic
 * number.
 */
package com.torriren.doctor.ui.mytask;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

/**
 * 来电监听：平台的预约电话（电话咨询）打进来时提示医生
 */
public class PhoneListener extends PhoneStateListener {
	/** 平台预约电话，见SetServicePriceNewActivity.setKeepPhone() */
	private static final String CLINIC_PHONE = "4000000000";
	private Context context;

	public PhoneListener(Context context) {
		this.context = context;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if (state == TelephonyManager.CALL_STATE_RINGING && incomingNumber != null
				&& CLINIC_PHONE.equals(incomingNumber.replace("-", ""))) {
			Toast.makeText(context, "患者电话咨询来电", Toast.LENGTH_LONG).show();
		}
	}
}
