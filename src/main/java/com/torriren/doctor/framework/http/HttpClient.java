/*
 * Fetches a URL with a GET request on a new thread and hands the body or the IO error to the
 * callback on the main thread. Parameters are appended to the query string, and the whole body is
 * read into memory before the callback runs.
 */
package com.torriren.doctor.framework.http;

import android.os.Handler;
import android.os.Looper;

import com.ixvivel.struct2.http.FinalHttp;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;
import com.torriren.doctor.api.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 取一个网址的内容(GET，UTF-8)，在后台线程请求，结果回到主线程
 */
public class HttpClient {
	private static HttpClient instance;
	/**
	 * Bound to the main looper, so posted callbacks run on the UI thread whichever thread posts
	 * them.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static HttpClient getInstance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	/** params 为 null 时不加参数 */
	public void request(String url, AjaxParams params, final HttpCallback callback) {
		// Uses "&" when the URL already has a query, e.g. "list?page=1" plus params gives
		// "list?page=1&" followed by the parameter string.
		final String full = params == null ? url : url + (url.indexOf('?') < 0 ? "?" : "&") + params.getParamString();
		// Each call starts its own thread.
		new Thread() {
			@Override
			public void run() {
				try (InputStream in = new URL(FinalHttp.serverUrl(full)).openStream()) {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					// read returns -1 at end of stream, which ends the loop.
					for (int n; (n = in.read(buffer)) > 0;) {
						bytes.write(buffer, 0, n);
					}
					// The bytes are decoded as UTF-8 only after the stream is fully read.
					final String body = bytes.toString("UTF-8");
					handler.post(new Runnable() {
						public void run() {
							callback.onSuccess(body);
						}
					});
				} catch (final IOException e) {
					handler.post(new Runnable() {
						public void run() {
							callback.onFailure(e, HttpExceptionResult.TASK_RESULT_IO_ERROR, e.toString());
						}
					});
				}
			}
		}.start();
	}
}
