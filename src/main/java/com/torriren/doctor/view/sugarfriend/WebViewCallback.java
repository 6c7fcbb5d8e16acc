/*
 * Result callbacks for a web view page fetch, carrying the url and, on failure, a message.
 */
package com.torriren.doctor.view.sugarfriend;

/**
 * UrlWebView 取网页的结果
 */
public interface WebViewCallback {
	void onPageLoaded(String url);

	void onLoadFailed(String url, String msg);
}
