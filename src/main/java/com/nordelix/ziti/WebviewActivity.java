/*
 * Shows a web page inside a WebView: the page URL and the title-bar text come from the wb_url and
 * wb_title intent extras, and the back icon gets a WebviewCloseListener holding this activity.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.nordelix.ziti.view.CustomTextView;


public class WebviewActivity extends Activity
{
  private WebView webView;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chrome);
    String title = getIntent().getStringExtra("wb_title");
    String url = getIntent().getStringExtra("wb_url");
    this.webView = ((WebView)findViewById(R.id.chrome_webView));
    this.webView.loadUrl(url);
    this.webView.getSettings().setDefaultTextEncodingName("UTF-8");
    // JavaScript is switched on and a custom WebviewClient bound to this activity is attached for
    // the pages this view loads.
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.setWebViewClient(new WebviewClient(this));
    findViewById(R.id.chrome_iv_back).setOnClickListener(new WebviewCloseListener(this));
    ((CustomTextView)findViewById(R.id.chrome_tv_title)).setText(title);
  }

  protected void onPause()
  {
    // The analytics pause and resume calls bracket the time this page is on screen.
    MobclickAgent.onPause(this);
    super.onPause();
  }

  protected void onResume()
  {
    MobclickAgent.onResume(this);
    super.onResume();
  }
}
