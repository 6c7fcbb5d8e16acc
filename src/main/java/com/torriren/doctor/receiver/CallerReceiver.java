/*
 * On each received broadcast, attaches a fresh PhoneListener to the telephony service so that
 * call-state changes reach it.
 */
package com.torriren.doctor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.torriren.doctor.ui.mytask.PhoneListener;

/**
 * 功能:来电广播
 */
public class CallerReceiver extends BroadcastReceiver {
	/** 每次广播都换上新的监听(只留一个) */
	private static PhoneListener phone;
	@Override
	public void onReceive(Context context, Intent intent) {
		//来电
		/*用来监听电话通话状态改变*/
		TelephonyManager telephone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		/*监听电话传进来的状态*/
		if (phone != null) {
			// The static listener outlives this receiver instance. Dropping the old one first
			// keeps a single listener; otherwise each broadcast would add another and every call
			// change would be handled repeatedly.
			telephone.listen(phone, PhoneStateListener.LISTEN_NONE);
		}
		phone = new PhoneListener(context);
		telephone.listen(phone, PhoneStateListener.LISTEN_CALL_STATE);
	}


}
