/*
 * Handles the reply to a verification-code request on ResetPasswordActivity. On any code other
 * than 1 it shows the server message and sets countdownSeconds to 0, so TimerHandler's next tick
 * makes the button clickable again.
 */
package com.torriren.doctor.ui.person;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.logic.LogicBase;

/**
 * 验证码已发出；失败时提示原因并停止倒计时
 */
class GetCodeCallback implements ApiClient.Callback {
	private ResetPasswordActivity activity;

	GetCodeCallback(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() == 1) {
			activity.showToast("验证码已发送");
		} else {
			activity.showToast(bean.getMsg());
			activity.countdownSeconds = 0;
		}
	}
}
