/*
 * Handles the reply to a password-reset request on ResetPasswordActivity. Code 1 shows a success
 * toast, finishes the screen and plays the exit transition; any other code shows the server
 * message and keeps the screen open.
 */
package com.torriren.doctor.ui.person;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.logic.LogicBase;

/**
 * 密码已重置：关闭界面；失败时提示原因
 */
class ResetPasswordCallback implements ApiClient.Callback {
	private ResetPasswordActivity activity;

	ResetPasswordCallback(ResetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() == 1) {
			activity.showToast("密码重置成功");
			activity.finish();
			ActivityTransition.exit(activity);
		} else {
			activity.showToast(bean.getMsg());
		}
	}
}
