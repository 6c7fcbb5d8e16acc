package com.torriren.doctor.utils;

/**
 * 名片申请确认框的回调
 */
public interface CardApplyListener {

	/** 确认框关闭 */
	void onDialogDismiss();

	/** 确认申请 */
	void onConfirmApply();
}
