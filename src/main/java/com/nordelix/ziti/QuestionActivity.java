/*
 * Shows the bundled question.html asset in a WebView under the title 常见问题. QuestionWebViewClient
 * is set on the WebView and QuestionCloseListener on the back button, and onPause and onResume
 * report the screen to the Umeng analytics agent.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.nordelix.ziti.view.CustomTextView;


public class QuestionActivity extends Activity implements View.OnClickListener{
	
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chrome);
		webView = (WebView) findViewById(R.id.chrome_webView);
		webView.loadUrl("file:///android_asset/question.html");
		// Applies only to content that does not declare its own encoding.
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.setWebViewClient(new QuestionWebViewClient(this));
		findViewById(R.id.chrome_iv_back).setOnClickListener(new QuestionCloseListener(this));
		CustomTextView textView = (CustomTextView) findViewById(R.id.chrome_tv_title);
		textView.setText("常见问题");
	}

	@Override
	public void onClick(View view) {
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	
}
