/*
 * Typed result callback; the success and error paths both carry a code and a message.
 */
package com.torriren.doctor.api;

/**
 * 接口结果的回调：成功时data为data字段按T解析的对象，失败(服务器返回错误或网络错误)时给出错误码和提示
 */
public interface RequestCallback<T> {

	void handleSuccess(T data, int errorCode, String msg);

	void handleError(int errorCode, String msg);
}
