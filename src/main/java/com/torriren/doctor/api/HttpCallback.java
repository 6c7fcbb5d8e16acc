/*
 * Callback for raw HTTP results: onSuccess receives the response text, onFailure the throwable,
 * error number and message.
 */
package com.torriren.doctor.api;

/**
 * 医生圈接口的回调，在主线程执行：成功时给出服务器返回的原始字符串
 */
public interface HttpCallback {

	void onSuccess(String t);

	/**
	 * @param errorNo HttpExceptionResult.TASK_RESULT_*
	 */
	void onFailure(Throwable t, int errorNo, String strMsg);
}
