/*
 * Runs GET and POST requests on a new thread per call and hands the outcome to an AjaxCallBack on
 * the main thread. get and post build the query or form body from AjaxParams, and request checks
 * connectivity and starts the thread. execute does the blocking HttpURLConnection exchange, and
 * both the success path and fail post through the one main-looper Handler. The which value travels
 * unchanged from the caller to onSuccess, inside HttpResult, or to onFailure, so callers can tell
 * replies apart.
 */
package com.ixvivel.struct2.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixvivel.struct2.classes.NetInfoParams;
import com.ixvivel.struct2.http.core.AjaxCallBack;
import com.ixvivel.struct2.http.core.AjaxParams;
import com.ixvivel.struct2.http.entityhandle.HttpExceptionResult;
import com.ixvivel.struct2.http.entityhandle.HttpResult;
import com.ixvivel.struct2.utils.WaderDebug;

/**
 * 异步Http请求：后台线程执行，结果回到主线程的AjaxCallBack
 */
public class FinalHttp {

	private static final String TAG = "FinalHttp";
	private static final Pattern ORIGIN = Pattern.compile("^\\w+://([^/:?#]+)(:\\d+)?");

	private Context context;
	private Handler handler = new Handler(Looper.getMainLooper());

	public FinalHttp(Context context) {
		this.context = context;
	}

	/**
	 * 系统属性doctor.server设置时，把发往代码中服务器(203.0.113.*、192.168.1.39、*.example)的地址
	 * 的 scheme://host[:port] 换成该值；否则原样返回
	 */
	public static String serverUrl(String url) {
		String server = System.getProperty("doctor.server");
		if (server == null || server.length() == 0 || url == null) {
			return url;
		}
		Matcher m = ORIGIN.matcher(url);
		if (m.find()) {
			String host = m.group(1);
			if (host.startsWith("203.0.113.") || host.equals("192.168.1.39") || host.endsWith(".example")) {
				return server + url.substring(m.end());
			}
		}
		return url;
	}

	/** 参数拼在地址后面 */
	public void get(String url, AjaxParams params, AjaxCallBack<HttpResult> callBack, int which) {
		String query = params == null ? "" : params.getParamString();
		if (query.length() > 0) {
			// Appends with & when the URL already has a query: "a?x=1" plus "b=2" gives
			// "a?x=1&b=2", while "a" gives "a?b=2"; empty params leave the URL unchanged.
			url += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		request(url, null, callBack, which);
	}

	/** 参数以表单编码放在请求体里 */
	public void post(String url, AjaxParams params, AjaxCallBack<HttpResult> callBack, int which) {
		// Null params still send a POST, with an empty body, because only a null body means GET in
		// execute.
		request(url, params == null ? "" : params.getParamString(), callBack, which);
	}

	private void request(final String url, final String body, final AjaxCallBack<HttpResult> callBack, final int which) {
		// Checked on the caller's thread; when offline no thread starts, and onFailure gets
		// TASK_RESULT_NET_UNCONNECT.
		if (!NetInfoParams.getInstance(context).isConnected()) {
			fail(callBack, which, HttpExceptionResult.TASK_RESULT_NET_UNCONNECT, "network unconnected");
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					WaderDebug.showUrl(TAG, url);
					// The serverUrl rewrite happens here, after the original URL has been logged.
					final HttpResult result = new HttpResult(which, execute(serverUrl(url), body));
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(result);
						}
					});
				} catch (IOException e) {
					// Only IOException is turned into onFailure: a timeout becomes
					// TASK_RESULT_TIMEOUT, and anything else becomes TASK_RESULT_IO_ERROR with the
					// exception text.
					fail(callBack, which, e instanceof SocketTimeoutException ? HttpExceptionResult.TASK_RESULT_TIMEOUT
							: HttpExceptionResult.TASK_RESULT_IO_ERROR, e.toString());
				}
			}
		}.start();
	}

	/** body为null时GET，否则POST；返回UTF-8的响应体 */
	private String execute(String url, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Values are in milliseconds: 15 s to connect and 30 s between reads, and exceeding either
		// throws SocketTimeoutException.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		try {
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// For an error HTTP status this throws IOException, so such replies reach onFailure
			// rather than onSuccess.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) > 0) {
				bytes.write(buffer, 0, length);
			}
			in.close();
			return bytes.toString("UTF-8");
		} finally {
			// Runs both on success and when an exception is thrown.
			conn.disconnect();
		}
	}

	private void fail(final AjaxCallBack<HttpResult> callBack, final int which, int code, String msg) {
		final HttpExceptionResult result = new HttpExceptionResult();
		result.code = code;
		result.msg = msg;
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(which, result);
			}
		});
	}
}
