/*
 * Loads every link clicked in the page in the same WebView; returning true after loadUrl keeps the
 * system from handing the URL to another app.
 */
package com.torriren.doctor.ui.notice;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 文章里的链接在本页打开
 */
class PageWebViewClient extends WebViewClient {
	private SugarHomeWebActivity activity;

	PageWebViewClient(SugarHomeWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
