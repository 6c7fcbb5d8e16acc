package com.ixvivel.struct2.http.core;

import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;

/**
 * FinalHttp的请求回调，在主线程执行
 */
public abstract class AjaxCallBack<T> {

	/**
	 * Both methods do nothing by default. FinalHttp calls them on the main thread.
	 */
	public void onSuccess(T t) {
	}

	/**
	 * @param which 请求的标识
	 * @param result 失败原因，code为HttpExceptionResult.TASK_RESULT_*
	 */
	public void onFailure(int which, HttpExceptionResult result) {
	}
}
