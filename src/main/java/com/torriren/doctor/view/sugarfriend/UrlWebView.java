/*
 * A WebView that fetches a url through the shared HttpClient instance and passes the reply to a
 * UrlLoadCallback built from this view and that url.
 */
package com.torriren.doctor.view.sugarfriend;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.torriren.doctor.framework.http.HttpClient;

public class UrlWebView extends WebView {

    /**
     * Null until setLoadCallback runs; package-private, so classes in this package can read it.
     */
    WebViewCallback loadCallback;

    public UrlWebView(Context context) {
        super(context);
    }

    public UrlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadCallback(WebViewCallback callback) {
        this.loadCallback = callback;
    }


    /**
     * Requests the url through the app's HTTP client.
     */
    public void requestUrl(String url) {
        HttpClient.getInstance().request(url, null, new UrlLoadCallback(this, url));
    }
}
