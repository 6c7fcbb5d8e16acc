/*
 * After a successful create request, opens the success screen with the chosen community name under
 * "name" and closes the form.
 */
package com.torriren.doctor.ui.sugarfriend;

import android.content.Intent;

import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.framework.util.AppUtils;

/**
 * 创建成功：打开成功页(显示圈子名)，关闭创建页
 */
class CreateCallback implements RequestCallback<Object> {
	private CreateCommunityActivity activity;

	CreateCallback(CreateCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleSuccess(Object data, int errorCode, String msg) {
		Intent intent = new Intent(activity, CreateCommunitySucActivity.class);
		intent.putExtra("name", activity.communityName);
		activity.openActivity(intent);
		// The form is finished after the next screen opens, so going back does not return to it.
		activity.finish();
	}

	@Override
	public void handleError(int errorCode, String msg) {
		AppUtils.checkError(activity, errorCode, msg);
	}
}
