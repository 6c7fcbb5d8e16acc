/*
 * Retries the home list after a load failure. Each message with what == 2 checks the network once:
 * if it is up the list reloads, and if not another check is queued one second later.
 */
package com.torriren.doctor.ui.mytask;

import android.os.Handler;
import android.os.Message;

/**
 * 首页列表加载失败后每秒检查一次网络，网络恢复就重新加载，最多重试limit次
 */
public class NetworkErrorHandler extends Handler {
	private DoctorTaskActivity activity;
	private int retryTimes;

	public NetworkErrorHandler(DoctorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Ignores other message codes and stops once retryTimes reaches activity.limit or the
		// activity is finishing; with limit 5, at most five checks act.
		if (msg.what != 2 || retryTimes >= activity.limit || activity.isFinishing()) {
			return;
		}
		// Every acted-on message counts, whether or not the network is up, and the count lasts for
		// this handler's lifetime.
		retryTimes++;
		if (activity.isNetworkAvailable()) {
			activity.loadClientList();
		} else {
			sendEmptyMessageDelayed(2, 1000);
		}
	}
}
