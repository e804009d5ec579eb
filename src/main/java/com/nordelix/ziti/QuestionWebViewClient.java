package com.nordelix.ziti;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class QuestionWebViewClient extends WebViewClient {
    final QuestionActivity activity;

    QuestionWebViewClient(QuestionActivity questionActivity) {
        this.activity = questionActivity;
    }

    QuestionWebViewClient(QuestionActivity questionActivity, byte b) {
        this(questionActivity);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.loadUrl(str);
        return true;
    }
}
