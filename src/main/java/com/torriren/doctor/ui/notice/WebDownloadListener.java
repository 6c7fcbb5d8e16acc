/*
 * Download listener for the article WebView: rather than downloading in the app, it starts an
 * ACTION_VIEW intent for the URL and ignores the other arguments.
 */
package com.torriren.doctor.ui.notice;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 文章里的下载交给浏览器
 */
class WebDownloadListener implements DownloadListener {
	private SugarHomeWebActivity activity;

	WebDownloadListener(SugarHomeWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
