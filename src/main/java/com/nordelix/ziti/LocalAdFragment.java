/*
 * Fragment with three tool tiles and an ad list. onCreate creates the NativeAD loader and
 * immediately posts message 2 to uiHandler. onCreateView inflates and binds the layout once and
 * starts a LocalAdDataLoader thread; results come back through uiHandler and messageHandler. The
 * tiles open the download manager, font size and DIY screens, and list taps act only on ad rows.
 */
package com.nordelix.ziti;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.gdt.AdIdProvider;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.nordelix.ziti.adapter.AdListAdapter;
import com.nordelix.ziti.utils.DownloadTask;
import com.nordelix.ziti.core.MemoryImageCache;
import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class LocalAdFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, NativeAD.NativeAdListener {

	SharedPreferences prefs;
	Context context;
	CustomListView listView;
    AdListAdapter adapter;
    ArrayList items;
    
    List adList;
	String localAdJson;
	
	NativeAD nativeAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getActivity();
		prefs = PreferenceManager.getDefaultSharedPreferences(context); 
        if (nativeAd == null) {
			nativeAd = new NativeAD(context, AdIdProvider.getAppId(context), AdIdProvider.getNativePosId(context), this);
		}
        uiHandler.sendEmptyMessage(2);
        
	}
	/**
	 * Static, so the single cache instance can be reached through the class; it is set on first
	 * view setup.
	 */
	public static MemoryImageCache imageCache;
	private View rootView;
	private boolean viewInitialized;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_localad, container, false);
		}
		
		// A reused root may still sit in its old container; clearing that container detaches it so
		// it can be attached again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (null != parent) {
			parent.removeAllViewsInLayout();
		}
		// viewInitialized is set only after the loader thread starts, so binding and loading
		// happen once per fragment instance.
		if (!viewInitialized) {
			listView = (CustomListView) rootView.findViewById(R.id.fragment_localad_listview);
			listView.setOnItemClickListener(this);
			
			rootView.findViewById(R.id.localad_rl_fontdiy).setOnClickListener(this);
			rootView.findViewById(R.id.localad_rl_fontmanager).setOnClickListener(this);
			rootView.findViewById(R.id.localad_rl_fontsize).setOnClickListener(this);
			imageCache = MemoryImageCache.getInstance();
			new Thread(new LocalAdDataLoader(LocalAdFragment.this)).start();
			viewInitialized = true;

		}
		
		
		return rootView;
	}
	
	/**
	 * Field initializers run at construction, so uiHandler exists by the time onCreate posts to
	 * it.
	 */
	Handler uiHandler = new LocalAdHandler(this);
	Handler messageHandler = new Handler(new LocalAdMessageCallback(
			LocalAdFragment.this));

	@Override
	public void onClick(View v) {
		// Stays null for any other view id, in which case nothing is started.
		Intent intent = null;
    	switch(v.getId()) {
    	case R.id.localad_rl_fontmanager: {
        	intent = new Intent(this.context, DownloadManagerActivity.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	startActivity(intent);
    	}
    	break;
    	
    	case R.id.localad_rl_fontsize: {
    		intent = new Intent(this.context, FontSizeActivity.class);
    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		startActivity(intent);
    	}
    	break;
    	
    	case R.id.localad_rl_fontdiy: {
        	intent = new Intent(this.context, DiyActivity.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	startActivity(intent);
    	}
    	break;
    	
    	}
	}

	/**
	 * Only ad rows react. Without native data, a DownloadTask named after the font name is
	 * started; otherwise the native ad handles the click itself. Other rows do nothing.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		FontItem item = (FontItem) parent.getItemAtPosition(position);
		if (item.isAd()) {
			if (null == item.getNativeAdData()) {
				DownloadTask downloader = new DownloadTask(
						context);
				downloader.setName(item.getFontName());
				downloader.setPackageName(item.getPackageName());
				downloader.setUrl(item.getLinkUrl());
				downloader.start();
			} else {
				item.getNativeAdData().onClicked(view);
			}
		}
	}

	/**
	 * adList is assigned before message 1 is queued, so it is already set when the handler
	 * processes that message.
	 */
	@Override
	public void onADLoaded(List ads) {
		adList = ads;
		Log.e("debug", "onADLoaded size: "+ads.size());
		uiHandler.sendEmptyMessage(1);
	}

	@Override
	public void onNoAD(int errorCode) {
		Logger.log("onNoAD", errorCode);
	}

	@Override
	public void onADStatusChanged(NativeADDataRef ad) {
	}

}
