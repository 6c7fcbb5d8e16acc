/*
 * Handles the reply to submitting invited patients. An error code shows the server message and
 * keeps the screen open. Success shows a toast, broadcasts a refresh and closes the screen.
 */
package com.torriren.doctor.ui.mypatient;

import android.content.Intent;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.framework.util.ActivityTransition;
import com.torriren.doctor.logic.LogicBase;

/**
 * 新增邀请：患者列表提交结果
 */
class SubmitPatientCallback implements ApiClient.Callback {
	private BskAddPatientActivity activity;

	SubmitPatientCallback(BskAddPatientActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		activity.showToast("邀请已发送");
		// "refresh_my_patient" lets any registered patient screen reload so it shows the new
		// invitations.
		activity.sendBroadcast(new Intent("refresh_my_patient"));
		activity.finish();
		// The exit animation is played right after finish so the closing screen uses this
		// transition.
		ActivityTransition.playExitAnimation(activity);
	}
}
