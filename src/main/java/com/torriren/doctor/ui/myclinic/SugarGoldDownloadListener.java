package com.torriren.doctor.ui.myclinic;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * 页面里的下载交给浏览器
 */
class SugarGoldDownloadListener implements DownloadListener {
	private final ControlSugarGoldDetailActivity activity;

	SugarGoldDownloadListener(ControlSugarGoldDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
