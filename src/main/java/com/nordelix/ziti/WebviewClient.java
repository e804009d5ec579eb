/*
 * Keeps navigation inside WebviewActivity's WebView by loading every requested URL into the same
 * view and reporting it as handled.
 */
package com.nordelix.ziti;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class WebviewClient extends WebViewClient {
    final WebviewActivity activity;

    WebviewClient(WebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
