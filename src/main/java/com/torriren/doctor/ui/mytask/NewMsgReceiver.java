/*
 * Checks the sender against every loaded patient's mobile and chat code. Each match is marked new,
 * stamped with the current time, given the new content and saved to the local table. Matches lead
 * to a re-sort; no match reloads the list.
 */
package com.torriren.doctor.ui.mytask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torriren.doctor.bean.mytask.PatientBean;
import com.torriren.doctor.db.MyTaskDBHelper;
import com.torriren.doctor.session.UserManager;

import java.util.Date;

/**
 * 新消息：extra "from" 为发送者（手机号或环信号），"content" 为消息内容。
 * 把该患者标为有新消息、移到最前；列表里没有此人则重新加载列表
 */
public class NewMsgReceiver extends BroadcastReceiver {
	private DoctorTaskActivity activity;

	public NewMsgReceiver(DoctorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String from = intent.getStringExtra("from");
		String content = intent.getStringExtra("content");
		boolean found = false;
		for (PatientBean patient : activity.patients) {
			// The loop does not stop at the first hit, so every entry with that mobile or chat
			// code is updated.
			if (from != null && (from.equals(patient.getClientMobile()) || from.equals(patient.getHuanXinCode()))) {
				patient.setNewType(1);
				// The time uses the activity's shared formatter, so it has the same format as the
				// rest of the list.
				patient.setBuyTime(activity.sdf.format(new Date()));
				// A null content keeps the previous preview text.
				if (content != null) {
					patient.setContent(content);
				}
				new MyTaskDBHelper(activity).updateData(patient, UserManager.getInstance(activity).getDoctorId());
				found = true;
			}
		}
		if (found) {
			activity.sortPatients();
			activity.adapter.notifyDataSetChanged();
		} else {
			// An unknown sender may be a patient not yet in the list, so the whole list is
			// reloaded from its source.
			activity.loadClientList();
		}
		// Stops an ordered broadcast after it has been handled, so later receivers don't process
		// the message again.
		if (isOrderedBroadcast()) {
			abortBroadcast();
		}
	}
}
