package com.torriren.doctor.ui.myclinic;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面里的链接在本页打开
 */
class SugarGoldWebViewClient extends WebViewClient {
	private final ControlSugarGoldDetailActivity activity;

	SugarGoldWebViewClient(ControlSugarGoldDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
