/*
 * HTTP callback that loads the fetched HTML string into the web view. It then reports success, or
 * on failure reports the failure message, to the view's optional load callback.
 */
package com.torriren.doctor.view.sugarfriend;

import com.torriren.doctor.api.HttpCallback;

/**
 * 取到的网页显示在 UrlWebView 里(相对地址按原网址)
 */
class UrlLoadCallback implements HttpCallback {
	private final UrlWebView view;
	private final String url;

	UrlLoadCallback(UrlWebView view, String url) {
		this.view = view;
		this.url = url;
	}

	@Override
	public void onSuccess(String t) {
		// The last argument records the page url as the history entry.
		view.loadDataWithBaseURL(url, t, "text/html", "UTF-8", url);
		if (view.loadCallback != null) {
			view.loadCallback.onPageLoaded(url);
		}
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		if (view.loadCallback != null) {
			view.loadCallback.onLoadFailed(url, strMsg);
		}
	}
}
