/*
 * Drives the verification-code countdown on the main looper. While countdownSeconds is above 0,
 * each message shows the remaining seconds, decrements the count and schedules the next tick a
 * second later; at 0 the button is restored. For example, starting at 3 shows 3, 2 and 1, then
 * makes the button clickable again.
 */
package com.torriren.doctor.ui.person;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * 获取验证码的倒计时：每秒一次，到0时按钮恢复
 */
class TimerHandler extends Handler {
	private ResetPasswordActivity activity;

	TimerHandler(ResetPasswordActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.countdownSeconds > 0) {
			activity.getCodeButton.setClickable(false);
			activity.codeNumView.setVisibility(View.VISIBLE);
			activity.codeNumView.setText(activity.countdownSeconds + "秒后重新获取");
			activity.countdownSeconds--;
			sendEmptyMessageDelayed(0, 1000);
		} else {
			activity.getCodeButton.setClickable(true);
			activity.codeNumView.setVisibility(View.GONE);
		}
	}
}
