/*
 * Clears the local chat-list table, records the current version code under the device id in the
 * "common" preferences, and then reloads the client list.
 */
package com.torriren.doctor.ui.mytask;

import android.content.Context;

import com.torriren.doctor.db.MyTaskDBHelper;
import com.torriren.doctor.framework.util.AppUtils;

/**
 * 3360版本在本机第一次启动：清空旧版本保存的本地聊天列表，重新加载，并记下本机已启动过
 */
public class FirstLaunchRunnable implements Runnable {
	private DoctorTaskActivity activity;

	public FirstLaunchRunnable(DoctorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// The table is emptied before loadClientList runs, so the reload can't show rows kept by
		// the old version.
		new MyTaskDBHelper(activity).deleteAll();
		// 与SPHelper是同一个文件，DoctorTaskActivity以本机id为键检查
		activity.getSharedPreferences("common", Context.MODE_PRIVATE).edit()
				.putString(AppUtils.getDeviceId(activity), "" + AppUtils.getVersionCode(activity)).commit();
		// Reloading last means the list is rebuilt only after the marker has been written.
		activity.loadClientList();
	}
}
