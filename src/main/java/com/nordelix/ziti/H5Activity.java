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
		appContext = this;

		menuIcon = (ImageView) findViewById(R.id.public_iv_menu);
		bannerTitle = (TextView) findViewById(R.id.banner_title);
		webView = (H5WebView) findViewById(R.id.home_webview);
		url = getIntent().getStringExtra("wb_url");
		WebSettings seting = webView.getSettings();
		seting.setJavaScriptEnabled(true);
		seting.setJavaScriptCanOpenWindowsAutomatically(true);
		seting.setCacheMode(WebSettings.LOAD_DEFAULT);
		seting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        seting.setUseWideViewPort(true);
        seting.setLoadWithOverviewMode(true);
        seting.setSavePassword(true);
        seting.setSaveFormData(true);
		seting.setGeolocationEnabled(true);
		seting.setDomStorageEnabled(true);
        seting.setDefaultTextEncodingName("UTF-8");

        webView.setInterface(H5Activity.this);
        webView.setWebViewClient(new ZiTiClient(this));
        H5ChromeClient mywebchromeclient = new H5ChromeClient(this);
        webView.setWebChromeClient(mywebchromeclient);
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
        
        if (url != null) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("http://www.fontgames.example/index.html?f="+getPackageName());
        }
        System.out.println("regToWeiXin");
        wxApi = WXAPIFactory.createWXAPI(appContext, WX_APP_ID);
        wxApi.registerApp(WX_APP_ID);
        menuIcon.setVisibility(View.INVISIBLE);
        final ShareDialog finalDlg = new ShareDialog(menuIcon);
        
        PopupMenuItem item = new PopupMenuItem();
		item.setText("发送给好友");
		item.setIcon(R.drawable.menu_1, H5Activity.this);
		item.setOnClickListener(new ShareFriendClickListener(H5Activity.this, finalDlg));
		finalDlg.addItem(item);
		// 分享到朋友圈
		item = new PopupMenuItem();
		item.setText("分享到朋友圈");
		item.setIcon(R.drawable.menu_2, H5Activity.this);
		item.setOnClickListener(new ShareTimelineClickListener(H5Activity.this, finalDlg));
		finalDlg.addItem(item);
		menuIcon.setVisibility(View.VISIBLE);
		menuIcon.setOnClickListener(new ShowShareClickListener(H5Activity.this, finalDlg));
	}
	
	

	// 0 sends to a chat, anything else to the timeline
	int shareScene = 0;

	@Override
	public final void shareWebpage(String logo,String link, String description, String title) {
		Log.i("debug", "link: " + link);
		int selected = shareScene;
		WXWebpageObject localWXWebpageObject = new WXWebpageObject();
		if (link.contains("?")) {
			localWXWebpageObject.webpageUrl = link+"&f="+getPackageName();
		}
		else {
			localWXWebpageObject.webpageUrl = link+"?f="+getPackageName();;
		}
		WXMediaMessage localWXMediaMessage = new WXMediaMessage(
				localWXWebpageObject);
		localWXMediaMessage.title = title;
		localWXMediaMessage.description = description;
		Bitmap localBitmap = null;
		try {
	    	URL neturl = new URL(logo);
	    	InputStream in = neturl.openStream();
	        localBitmap = BitmapFactory.decodeStream(in);
	        in.close();
		} catch (Exception e1) {
			e1.printStackTrace();
			localBitmap = BitmapFactory.decodeResource(appContext.getResources(),
		        R.drawable.ic_launcher);
		}
		localWXMediaMessage.setThumbImage(localBitmap);
		SendMessageToWX.Req localReq = new SendMessageToWX.Req();
		localReq.transaction = ("webpage" + System.currentTimeMillis());
		localReq.message = localWXMediaMessage;
		if (selected == 0) {
			localReq.scene = SendMessageToWX.Req.WXSceneSession;
		} else {
			localReq.scene = SendMessageToWX.Req.WXSceneTimeline;
		}
		wxApi.sendReq(localReq);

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
