/*
 * Advances the refresh circle's progress by one step on each message, on the main thread. The step
 * counter lives here and wraps every 36 messages.
 */
package com.torriren.doctor.framework.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程里把圆环上的点转动10度(一圈36步)
 */
class RefreshHandler extends Handler {
	private RefreshCircleView view;
	private int step;

	RefreshHandler(RefreshCircleView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		// Step cycles 0 to 35, so progress runs 1/36 up to 35/36 and then back to 0.
		step = (step + 1) % 36;
		view.setProgress(step / 36f);
	}
}
