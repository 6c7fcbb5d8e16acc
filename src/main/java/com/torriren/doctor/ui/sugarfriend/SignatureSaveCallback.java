/*
 * Request callback for saving a signature. On success it shows the tip and leaves through goBack.
 * Errors go to AppUtils.checkError with the same activity.
 */
package com.torriren.doctor.ui.sugarfriend;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.api.RequestCallback;
import com.torriren.doctor.framework.util.AppUtils;

/**
 * 保存成功：提示后返回(个人资料在onResume里重新加载签名)
 */
class SignatureSaveCallback implements RequestCallback<Object> {
	private BaseActivity activity;
	private String savedTip;

	SignatureSaveCallback(SugarFriendPersonalSignatureActivity activity) {
		this(activity, "保存成功");
	}

	/**
	 * This form lets any BaseActivity reuse the same show-tip-then-go-back behaviour with its own
	 * tip text.
	 */
	SignatureSaveCallback(BaseActivity activity, String savedTip) {
		this.activity = activity;
		this.savedTip = savedTip;
	}

	@Override
	public void handleSuccess(Object data, int errorCode, String msg) {
		activity.showToast(savedTip);
		activity.goBack();
	}

	@Override
	public void handleError(int errorCode, String msg) {
		AppUtils.checkError(activity, errorCode, msg);
	}
}
