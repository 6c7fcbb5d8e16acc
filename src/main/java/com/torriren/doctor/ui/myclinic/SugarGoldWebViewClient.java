/*
 * Loads each clicked link inside the same WebView instead of handing it to another app.
 */
package com.torriren.doctor.ui.myclinic;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面里的链接在本页打开
 */
class SugarGoldWebViewClient extends WebViewClient {

	SugarGoldWebViewClient(Activity activity) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returns true because loadUrl has already loaded the URL here.
		return true;
	}
}
