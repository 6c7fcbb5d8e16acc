/*
 * Web page with optional sharing. readIntentExtras builds fullUrl from linkUrl plus the doctor's
 * name, mobile and education, and reads the share texts, a title and a share flag. initTitleBar
 * shows either no share control or a share text button, plus a back button. initViews configures a
 * WebView with JavaScript, zoom, DOM storage and no cache, then loads fullUrl. Back first walks
 * the web history, and finish() always reports result 103 to the caller.
 */
package com.torriren.doctor.ui.myclinic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.framework.util.NetworkUtils;
import com.torriren.doctor.utils.ShareHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import java.net.URLDecoder;

/*
控糖鼓励金详情页面
 */
public class ControlSugarGoldDetailActivity extends BaseActivity {

	WebView webView;
	String linkUrl;
	String shareTitle;
	String shareContent;
	String shareImageUrl;
	String tyhShareTitle;
	String tyhShareContent;
	String fullUrl;
	private String title;
	private int needShare;
	ShareHelper shareHelper;
	UMShareListener shareListener = new SugarGoldDetailShareListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_web);
		initViews();
	}

	@Override
	protected void readIntentExtras() {
		linkUrl = getIntent().getStringExtra("linkUrl");
		// The values are joined with "&", so linkUrl is expected to already carry a query string.
		// For example, "a?id=1" becomes "a?id=1&docName=...&docMobile=...&docEducation=...".
		fullUrl = linkUrl + "&docName=" + getUserInfo().getName()
				+ "&docMobile=" + getUserInfo().getMobile()
				+ "&docEducation=" + getUserInfo().getEducation();
		shareTitle = getIntent().getStringExtra("shareTitle");
		shareContent = getIntent().getStringExtra("shareContent");
		tyhShareTitle = getIntent().getStringExtra("tyhShareTitle");
		tyhShareContent = getIntent().getStringExtra("tyhShareContent");
		shareImageUrl = getIntent().getStringExtra("shareImageUrl");
		// Defaults to 1, meaning no share button, when the caller passes nothing.
		needShare = getIntent().getIntExtra("isNeedShare", 1);
		title = getIntent().getStringExtra("title");
		shareHelper = new ShareHelper(context);
	}

	@Override
	protected void initTitleBar() {
		setTitleText(title);
		// A value of 1 hides the right image. Any other value, such as the 0 sent by
		// ControlSugarGoldActivity, shows a share text button.
		if (needShare == 1) {
			setRightImage(false, 0);
		} else {
			setRightText(true,
					getString(R.string.share),
					0, new DetailShareClickListener(this));
		}
		setLeftImage(true, 0, new DetailBackClickListener(this));
	}

	@Override
	protected void initViews() {
		webView = (WebView) findViewById(R.id.activity_doctor_detail_webview);
		WebSettings setting = webView.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setAllowFileAccess(true);
		setting.setSupportZoom(true);
		setting.setBuiltInZoomControls(true);
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		// LOAD_NO_CACHE makes every load fetch fresh content, so the appended doctor details are
		// always sent to the server.
		setting.setCacheMode(WebSettings.LOAD_NO_CACHE);

		// 开启localStorage
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setSavePassword(false);

		webView.setWebViewClient(new SugarGoldWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
		webView.setDownloadListener(new SugarGoldDownloadListener(this));
		webView.loadUrl(fullUrl);
	}

	@Override
	protected void loadData() {
		// Reload path: with a network and a non-empty link, initViews runs again, rebuilding the
		// settings and clients and loading fullUrl afresh.
		if (NetworkUtils.isNetworkAvailable(context)) {
			hideErrorView();
			if (!TextUtils.isEmpty(linkUrl)) {
				initViews();
			}
		}
	}

	public String decodeUrl(String url) {
		String decodedUrl = "";
		try {
			// Returns an empty string if decoding throws, for example on a malformed percent
			// sequence.
			decodedUrl = URLDecoder.decode(url, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return decodedUrl;
	}

	final void loadShareInfo() {
		ApiClient.getInstance().getShareInfo(context, new SugarGoldDetailShareInfoCallback(this));
	}

	final void share() {
		// Same share window as the previous screen, but results go to a DetailShareResultListener
		// built with this activity.
		shareHelper.showShareWindow(getWindow().getDecorView(), "分享控糖鼓励金", new DetailShareResultListener(this));
	}

	/**
	 * @see Activity#onActivityResult(int, int, Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to the Umeng share SDK so shares started from this page complete.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onBackAction() {
		super.onBackAction();
		// Back steps through pages visited inside the WebView before leaving the screen.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	/**
	 * @see android.app.Activity#finish()
	 */
	@Override
	public void finish() {
		// Set inside finish(), so every path that closes the screen through it, including
		// onBackAction, returns result 103.
		setResult(103);
		super.finish();
	}
}
