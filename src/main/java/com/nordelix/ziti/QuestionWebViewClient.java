/*
 * Keeps link navigation inside the question page's WebView: every requested URL is loaded into the
 * same view.
 */
package com.nordelix.ziti;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class QuestionWebViewClient extends WebViewClient {
    final QuestionActivity activity;

    QuestionWebViewClient(QuestionActivity questionActivity) {
        this.activity = questionActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        // Returning true tells the WebView that the app has handled the URL itself.
        return true;
    }
}
