/*
 * Shows the fixed help page in a plain WebView, with a set title and a back button that finishes
 * the activity.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.nordelix.ziti.view.CustomTextView;

public class HelpActivity extends Activity{
	
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chrome);
		webView = (WebView) findViewById(R.id.chrome_webView);
		webView.loadUrl("http://www.fonthelp.example/guide/help");
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Returning false lets the WebView itself load every followed link, so navigation stays
        // inside this screen rather than being handed to another app.
        webView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(
					WebView view, String url) {
				return false;
			}
        	
        });
        findViewById(R.id.chrome_iv_back).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
        	
        });
        CustomTextView textView= (CustomTextView) findViewById(R.id.chrome_tv_title);
        textView.setText("使用教程");
	}
	


}
