/*
 * Home screen fragment that shows recommendation banners, a list of font, ad and web entries, and
 * native ads. onCreate makes sure the storage root exists, creates the NativeAD loader and
 * schedules message 2 on uiHandler. onCreateView inflates the layout once and starts a
 * HomeDataLoader thread once; results come back through uiHandler and messageHandler. The static
 * tuijianReady flag, set through initHomeRecommendView, gates the first three banners. Clicks
 * route to ZoneActivity, DetailActivity, H5Activity or an ad action depending on the view or row.
 */
package com.nordelix.ziti;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.gdt.AdIdProvider;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.nordelix.ziti.adapter.AdListAdapter;
import com.nordelix.ziti.utils.DownloadTask;
import com.nordelix.ziti.core.MemoryImageCache;
import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.StatsUtil;
import com.nordelix.ziti.utils.StoragePaths;
import com.nordelix.ziti.view.CustomListView;
import com.nordelix.ziti.view.CustomScrollView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, NativeAD.NativeAdListener {

	SharedPreferences prefs;
	Context context;
	CustomListView listView;
	ImageView zoneImage1, zoneImage2, zoneImage3;

	private ImageView zoneImage4;
    AdListAdapter adapter;
    /**
     * Static, so the single cache instance can be reached through the class; it is assigned from
     * MemoryImageCache.getInstance on first view setup.
     */
    public static MemoryImageCache imageCache;
    ArrayList zones;
    ArrayList recommendList;
    /**
     * Static, so once set it stays true for later instances of this fragment in the same process.
     */
    static boolean tuijianReady = false;
	String homeJson;
	NativeAD nativeAd;
	private View rootView;
	private boolean viewInitialized;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getActivity();
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Creates the full storage root path when it is missing; the result of mkdirs is ignored.
		if(!new File(StoragePaths.ROOT_DIR).exists())
			new File(StoragePaths.ROOT_DIR).mkdirs();

        // The loader is created once per instance, and this fragment receives its callbacks.
        if (nativeAd == null) {
			nativeAd = new NativeAD(context, AdIdProvider.getAppId(context), AdIdProvider.getNativePosId(context), this);
		}
        // uiHandler already exists here because field initializers run when the fragment is
        // constructed, before onCreate.
        uiHandler.sendEmptyMessageDelayed(2, 1000);
	}
    
    List adList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is kept and reused across onCreateView calls.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home, container, false);
		}
		
		// A reused root may still be attached to its previous container; clearing that container
		// detaches it so it can be returned and added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (null != parent) {
			parent.removeAllViewsInLayout();
		}
		
		// Views are bound and the loader thread is started only on the first call, so coming back
		// to the fragment doesn't reload the data.
		if (!viewInitialized) {
			viewInitialized = true;
			listView = (CustomListView) rootView.findViewById(R.id.fragment_tuijian_listview);
			zoneImage1 = (ImageView) rootView.findViewById(R.id.fragment_tuijian_img_1);
			zoneImage2 = (ImageView) rootView.findViewById(R.id.fragment_tuijian_img_2);
			zoneImage3 = (ImageView) rootView.findViewById(R.id.fragment_tuijian_img_3);
			zoneImage4 = (ImageView) rootView.findViewById(R.id.fragment_tuijian_img_4);
			zoneImage1.setOnClickListener(this);
	    	zoneImage2.setOnClickListener(this);
	    	zoneImage3.setOnClickListener(this);
	    	zoneImage4.setOnClickListener(this);
			listView.setOnItemClickListener(this);
			CustomScrollView scrollView = (CustomScrollView)rootView.findViewById(R.id.fragment_home_scrollview);
			
			scrollView.setBottomToast(Toast.makeText(context, "已经到底了,快去分类看看吧", Toast.LENGTH_SHORT));
			imageCache = MemoryImageCache.getInstance();
			new Thread(new HomeDataLoader(HomeFragment.this)).start();
		}
		return rootView;
	}

	Handler uiHandler = new HomeFragmentHandler(this);

	Handler messageHandler = new Handler(new HomeFragmentHandlerCallback(
			HomeFragment.this));

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(context, ZoneActivity.class);
    	switch(v.getId()) {
    	// The first three banners read recommendList entries 0, 1 and 2, so the list needs at
    	// least three items; clicks before tuijianReady is set are ignored.
    	case R.id.fragment_tuijian_img_1: {
    		if(tuijianReady) {
    			if(recommendList != null) {
    				FontItem bannerInfo = (FontItem) recommendList.get(0);
        			
        			intent.putExtra("zone", bannerInfo.getZoneId());
        			intent.putExtra("zone_name", bannerInfo.getTitle());
        			intent.putExtra("zone_description", bannerInfo.getDescription());
        			intent.putExtra("zone_imgurl", bannerInfo.getLinkUrl());
        			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			this.context.startActivity(intent);
        			System.gc();
    			}
    		}
    	}
    	break;
    	case R.id.fragment_tuijian_img_3: {
    		if(tuijianReady) {
    			if(recommendList != null) {
    				FontItem bannerInfo = (FontItem) recommendList.get(2);
        			
        			intent.putExtra("zone", bannerInfo.getZoneId());
        			intent.putExtra("zone_name", bannerInfo.getTitle());
        			intent.putExtra("zone_description", bannerInfo.getDescription());
        			intent.putExtra("zone_imgurl", bannerInfo.getLinkUrl());
        			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			this.context.startActivity(intent);
        			System.gc();
    			}
    		}
    	}
    	break;
    	
    	case R.id.fragment_tuijian_img_2: {
    		if(tuijianReady) {
    			if(recommendList != null) {
    				FontItem bannerInfo = (FontItem) recommendList.get(1);
        			
        			intent.putExtra("zone", bannerInfo.getZoneId());
        			intent.putExtra("zone_name", bannerInfo.getTitle());
        			intent.putExtra("zone_description", bannerInfo.getDescription());
        			intent.putExtra("zone_imgurl", bannerInfo.getLinkUrl());
        			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        			this.context.startActivity(intent);
        			System.gc();
    			}
    		}
    	}
    	break;
    	
    	// The fourth banner uses fixed values and doesn't wait for the recommend data; it is also
    	// the only banner that logs a stats event.
    	case R.id.fragment_tuijian_img_4: {
			
			intent.putExtra("zone", 28);
			intent.putExtra("zone_name", "热门排行");
			intent.putExtra("zone_description", this.getResources().getString(R.string.zone_desc_hot));
			intent.putExtra("zone_imgurl", "http://static.fontcdn.example/ztds/hot.jpg");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(intent);
			StatsUtil.onEvent(context, "zone", "热门排行");
			System.gc();
    		
    	}
    	break;
    	
    	}
		
	}

	@Override
	public void onDestroy() {
		System.gc();
		super.onDestroy();
	}

	/**
	 * Font rows open DetailActivity with the item's fields, adding package_name only when it is
	 * non-empty. Ad rows without native data start a DownloadTask named after the item title,
	 * while native ads handle their own click. Any other row is logged and opened in H5Activity
	 * through wb_url.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		FontItem item = (FontItem) parent.getItemAtPosition(position);
		if (item.isFont()) {
			Intent intent = new Intent(context, DetailActivity.class);
	        intent.putExtra("img_url", item.getImageUrl());
	        intent.putExtra("zip_url", item.getZipUrl());
	        intent.putExtra("font_name", item.getFontName());
			intent.putExtra("ttfSuoxie", item.getTtfAbbreviation());
			intent.putExtra("type_id", item.getTypeId());
			intent.putExtra("favourite", item.getFavourite());
			intent.putExtra("comment", item.getComment());
			intent.putExtra("font_size", item.getFontSize());
			if (!TextUtils.isEmpty(item.getPackageName()))
				intent.putExtra("package_name", item.getPackageName());
			intent.putExtra("ttf2", item.getTtf2());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else if (item.isAd()) {
			if (null == item.getNativeAdData()) {
				DownloadTask downloader = new DownloadTask(
						context);
				downloader.setName(item.getTitle());
				downloader.setPackageName(item.getPackageName());
				downloader.setUrl(item.getLinkUrl());
				downloader.start();
			} else {
				item.getNativeAdData().onClicked(view);
			}
		} else {
			StatsUtil.onEvent(context, "WebView", item.getFontName());
			String wbUrl = item.getLinkUrl();
			Intent intent = new Intent(context, H5Activity.class);
			intent.putExtra("wb_title", item.getFontName());
			intent.putExtra("wb_url", wbUrl);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}


	// Called once the recommend list is filled: the three banners become clickable.
	static void initHomeRecommendView() {
		tuijianReady = true;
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

	/**
	 * A failed ad load is only logged; no retry is made here.
	 */
	@Override
	public void onNoAD(int errorCode) {
		Logger.log("onNoAD", errorCode);
	}

	@Override
	public void onADStatusChanged(NativeADDataRef ad) {
	}

}
