/*
 * Shows a web page in a WebView, with a share button in the title bar. The address comes from the
 * "id" extra, which builds a news page address, or, when that extra is empty, from the "url"
 * extra. Without a network it shows the no-network view and leaves url unset, but initView still
 * runs. refreshData rebuilds the address once the network is back and calls initView again to
 * reload. Share results are passed to UMShareAPI, and every finish sets result code 103.
 */
package com.torriren.doctor.ui.notice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torriren.doctor.BaseActivity;
import com.torriren.doctor.R;
import com.torriren.doctor.framework.util.NetworkUtils;
import com.torriren.doctor.utils.ShareHelper;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

@SuppressLint("SetJavaScriptEnabled")
public class SugarHomeWebActivity extends BaseActivity {
    String url;
    String urlName;
    private String newsId;

    ShareHelper shareHelper;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_web);

        // A non-empty "id" takes precedence over the "url" extra.
        newsId = getIntent().getStringExtra("id");

        if (NetworkUtils.isNetworkAvailable(context)) {
            if (TextUtils.isEmpty(newsId)) {
                url = getIntent().getStringExtra("url");
            } else {
                url = "http://www.newsportal.example/api/news/NewsShow.php?id=" + newsId;
            }

        } else {
            // url stays unset in this branch, and the initView call below still configures the
            // WebView and calls loadUrl.
            showNoNetwork();
        }
        initView();
    }

    @Override
    protected void initData() {
        urlName = getIntent().getStringExtra("url_name");
        // The share helper is created with the activity context.
        shareHelper = new ShareHelper(context);
    }

    @Override
    protected void initTitle() {
        setBackButtonVisible(false);
        // The title's right text button is the share action; its listener holds this activity.
        setRightTextButton(true, getString(R.string.share), 0, new ShareButtonListener(this));
        setTitleText(getString(R.string.content_detail));
    }

    @Override
    protected void initView() {
        webView = (WebView) this.findViewById(R.id.activity_doctor_detail_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // File access and file-URL access are all switched off, so pages cannot read local files.
        webView.getSettings().setAllowFileAccess(false); //设置不可访问文件
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setSupportZoom(true); //设置支持缩放
        webView.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //缓存
        // DOM storage and the database API are on for page scripts that need them.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setSavePassword(false);
        // Page loading and downloads are handled by client classes that hold this activity.
        webView.setWebViewClient(new PageWebViewClient(SugarHomeWebActivity.this));
        webView.setWebChromeClient(new WebChromeClient());
        webView.setDownloadListener(new WebDownloadListener(SugarHomeWebActivity.this));
        webView.loadUrl(url);
    }

    @Override
    protected void onTitleButtonClick(int ids) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets the activity result so it can finish its share flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void refreshData() {
        // Nothing happens while the network is still unavailable; otherwise the no-network view is
        // hidden and the page is rebuilt with the same address rules as onCreate.
        if (NetworkUtils.isNetworkAvailable(context)) {
            hideNoNetwork();
            if (TextUtils.isEmpty(newsId)) {
                url = getIntent().getStringExtra("url");
            } else {
                url = "http://www.newsportal.example/api/news/NewsShow.php?id=" + newsId;
            }
            // initView re-applies every WebView setting and reloads the address.
            initView();
        }
    }

    @Override
    protected void onBackClick() {
        super.onBackClick();
        // Back moves through the page's own history first and closes the screen only when there is
        // nothing left to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            SugarHomeWebActivity.this.finish();
        }
    }

    @Override
    public void finish() {
        // Result code 103 is set on every finish path, whether from the back button or elsewhere.
        setResult(103);
        super.finish();
    }


    /**
     * Created when the activity is constructed, before onCreate runs.
     */
    UMShareListener shareListener = new ShareCallback(this);
}
