/*
 * WebViewClient for H5Activity: every link the page follows loads back into the same WebView, and
 * each finished page writes its title into the activity's bannerTitle.
 */
package com.nordelix.ziti;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the H5 page's links inside the WebView and shows the loaded page's title in the banner.
 */
final class ZiTiClient extends WebViewClient {
    final H5Activity activity;

    ZiTiClient(H5Activity h5Activity) {
        this.activity = h5Activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loading here and returning true keeps navigation inside this WebView instead of handing
        // the URL to another app.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        activity.bannerTitle.setText(webView.getTitle());
    }
}
