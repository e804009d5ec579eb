/*
 * Hosts a web page in an H5WebView and lets the page be shared as a link card. onCreate configures
 * the view and loads either the URL passed as wb_url or a default page tagged with this package
 * name. It then registers the share API and builds a two-item share menu behind the menu icon. The
 * view is handed this activity as its WebShareInterface, so shareWebpage is the entry point for
 * share requests; it reads shareScene to choose between chat and timeline.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.nordelix.ziti.utils.PopupMenuItem;
import com.nordelix.ziti.utils.ShareDialog;
import com.nordelix.ziti.webview.H5WebView;
import com.nordelix.ziti.webview.WebShareInterface;

import java.io.InputStream;
import java.net.URL;

public class H5Activity extends Activity implements WebShareInterface {

	private ImageView menuIcon;

	H5WebView webView;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// Set first because both the share API registration and shareWebpage use appContext.
		appContext = this;

		menuIcon = (ImageView) findViewById(R.id.public_iv_menu);
		bannerTitle = (TextView) findViewById(R.id.banner_title);
		webView = (H5WebView) findViewById(R.id.home_webview);
		url = getIntent().getStringExtra("wb_url");
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
		settings.setGeolocationEnabled(true);
		settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");

        webView.setInterface(H5Activity.this);
        webView.setWebViewClient(new ZiTiClient(this));
        webView.setWebChromeClient(new H5ChromeClient(this));
        // Back is consumed only while the page has history; otherwise returning false leaves the
        // key to the activity, which then closes.
        webView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
						webView.goBack();
						return true;
					}
				}
				return false;
			}
		});
        
        webView.setDownloadListener(new ZDownload(this));
        
        // wb_url comes from the starting intent; without it, a default page is loaded with f set
        // to this package name.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("http://www.fontgames.example/index.html?f="+getPackageName());
        }
        System.out.println("regToWeiXin");
        // The same app id is used to create and to register the API; wxApi must be set before
        // shareWebpage runs.
        wxApi = WXAPIFactory.createWXAPI(appContext, WX_APP_ID);
        wxApi.registerApp(WX_APP_ID);
        // The icon stays hidden while the menu is assembled and is shown again once both items are
        // added.
        menuIcon.setVisibility(View.INVISIBLE);
        // One ShareDialog instance is shared by both item listeners and the icon's click listener.
        final ShareDialog shareDialog = new ShareDialog(menuIcon);
        
        PopupMenuItem item = new PopupMenuItem();
		item.setText("发送给好友");
		item.setIcon(R.drawable.menu_1, H5Activity.this);
		item.setOnClickListener(new ShareFriendClickListener(H5Activity.this, shareDialog));
		shareDialog.addItem(item);
		// 分享到朋友圈
		item = new PopupMenuItem();
		item.setText("分享到朋友圈");
		item.setIcon(R.drawable.menu_2, H5Activity.this);
		item.setOnClickListener(new ShareTimelineClickListener(H5Activity.this, shareDialog));
		shareDialog.addItem(item);
		menuIcon.setVisibility(View.VISIBLE);
		menuIcon.setOnClickListener(new ShowShareClickListener(H5Activity.this, shareDialog));
	}
	
	

	// 0 sends to a chat, anything else to the timeline
	int shareScene = 0;

	@Override
	public final void shareWebpage(String logo,String link, String description, String title) {
		Log.i("debug", "link: " + link);
		// shareScene is read once, so the scene is fixed before the thumbnail download starts.
		int selected = shareScene;
		WXWebpageObject webpage = new WXWebpageObject();
		if (link.contains("?")) {
			webpage.webpageUrl = link+"&f="+getPackageName();
		}
		else {
			webpage.webpageUrl = link+"?f="+getPackageName();
		}
		WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = title;
		message.description = description;
		Bitmap thumb;
		// The logo is fetched on the calling thread; any exception, such as a malformed URL or a
		// failed read, falls back to the launcher icon.
		try {
	    	URL logoUrl = new URL(logo);
	    	InputStream in = logoUrl.openStream();
	        thumb = BitmapFactory.decodeStream(in);
	        in.close();
		} catch (Exception e) {
			e.printStackTrace();
			thumb = BitmapFactory.decodeResource(appContext.getResources(),
		        R.drawable.ic_launcher);
		}
		message.setThumbImage(thumb);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Appending the current time keeps the transaction string distinct for requests made in
		// different milliseconds.
		req.transaction = ("webpage" + System.currentTimeMillis());
		req.message = message;
		if (selected == 0) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		wxApi.sendReq(req);

	}

	private IWXAPI wxApi;
	private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
	Context appContext;
	
	TextView bannerTitle;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
