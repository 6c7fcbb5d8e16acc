/*
 * Advances the refresh ring's angle by 10 degrees per message on the main thread and redraws it,
 * so 350 wraps back to 0.
 */
package com.torriren.doctor.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 主线程里把圆环上的点转动10度
 */
class RefreshHandler extends Handler {
	private RefreshCircleView view;

	RefreshHandler(RefreshCircleView view) {
		super(Looper.getMainLooper());
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		view.progressAngle = (view.progressAngle + 10) % 360;
		view.invalidate();
	}
}
