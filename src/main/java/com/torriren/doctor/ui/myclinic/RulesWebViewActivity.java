/*
 * Shows a web page whose address and title come from the "RulesWebViewurl" and "RulesWebViewtitle"
 * extras. The title is set only when it is not empty. initView turns on JavaScript, DOM storage
 * and databases, disables the cache and allows zoom without on-screen controls. It then loads the
 * address and attaches RulesWebViewClient.
 */
package com.torriren.doctor.ui.myclinic;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.framework.util.LogUtils;

public class RulesWebViewActivity extends BaseActivity{
	
	private WebView webView;
	private String title;
	private String url;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_rulesweb);
		initView();
	}

	@Override
	protected void initData() {
		title = getIntent().getStringExtra("RulesWebViewtitle");
		url = getIntent().getStringExtra("RulesWebViewurl");
	}

	@Override
	protected void initTitle() {
		if(!TextUtils.isEmpty(title)){
			setTitleText(title);
		}
	}

	@Override
	protected void initView() {
		webView = (WebView) findViewById(R.id.activity_ruleswebview);
		// The hardware layer is requested only from KitKat on, and the mixed-content mode only
		// from Lollipop on, where setMixedContentMode exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		} 
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(
					WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);  
		} 
		
		WebSettings websetting = webView.getSettings();
		websetting.setJavaScriptEnabled(true);
		websetting.setJavaScriptCanOpenWindowsAutomatically(true);
		websetting.setAllowFileAccess(true);
		websetting.setSupportZoom(true);
		websetting.setBuiltInZoomControls(false);
		websetting.setJavaScriptCanOpenWindowsAutomatically(true);
		// LOAD_NO_CACHE makes each opening fetch the page from the network instead of using a
		// cached copy.
		websetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
		websetting.setDomStorageEnabled(true);
		websetting.setDatabaseEnabled(true);
		websetting.setSavePassword(false);
		LogUtils.log("加载webview地址", url);
		webView.loadUrl(url);
		webView.setWebViewClient(new RulesWebViewClient(RulesWebViewActivity.this));
	}

	@Override
	protected void initEvents() {
		
	}
	
}
