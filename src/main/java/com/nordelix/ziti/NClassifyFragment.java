/*
 * Builds the classify tab: a four-page image carousel with dot indicators that advances on a
 * timer, a grid of font categories, and an ad banner. The root view is inflated once and reused on
 * later onCreateView calls, and the initialized flag limits all setup to the first call.
 * viewPager, currentPage and pageHandler are static, so every instance of the fragment shares
 * them. Tapping a grid cell either opens ZoneActivity with that category's data or, for the ad
 * cell, runs RecommendJsonTask. onDestroy stops the timer and releases the ad banner.
 */
package com.nordelix.ziti;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gdt.AdIdProvider;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.nordelix.ziti.adapter.LocalAdAdapter;
import com.nordelix.ziti.bean.FontItem;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class NClassifyFragment extends Fragment implements AdapterView.OnItemClickListener {


	static ViewPager viewPager;
	static int currentPage;
	static Handler pageHandler;
	private View rootView;

	Context context;
	SharedPreferences preferences;
	private boolean initialized;
	
	List<View> dotViews;
	int[] bannerImageIds;
	List<ImageView> bannerViews;
	private ScheduledExecutorService scheduler;
	

	private GridView gridView;

	BannerView adView;
	LinearLayout container;
	boolean bannerReady = false;

	static {
		currentPage = 0;
		pageHandler = new ClassifyTabHandler();
	}

	public NClassifyFragment() {
	}

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_nclassify, container, false);
		} 
		// A reused root view can still be attached to the container from an earlier call, so it is
		// detached from that parent before being returned again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeAllViewsInLayout();
		}
		if (!initialized){

			bannerImageIds = new int[]{R.drawable.classify_banner_hellokitty, R.drawable.classify_banner_mengzit,
					R.drawable.classify_banner_shenjingbing, R.drawable.classify_banner_xinban};
			//加载Banner
			bannerViews = new ArrayList();
			
	        // One Intent object is handed to all four banner click listeners.
	        Intent intent = new Intent(context, DetailActivity.class);
			for(int i=0; i<bannerImageIds.length; i++) {
				ImageView img = new ImageView(context);
				img.setImageResource(bannerImageIds[i]);
				img.setScaleType(ImageView.ScaleType.CENTER_CROP);
				bannerViews.add(img);
			}
			// Listeners are attached by index, so they must follow the order of bannerImageIds: 0
			// hellokitty, 1 mengzit, 2 shenjingbing, 3 xinban.
			bannerViews.get(0).setOnClickListener(new HelloKittyFontClickListener(this, intent));//hello kitty
			bannerViews.get(2).setOnClickListener(new ShenjingFontClickListener(this,intent));//神精病
			bannerViews.get(3).setOnClickListener(new XinbanFontClickListener(this,intent));//心版
			bannerViews.get(1).setOnClickListener(new FontIntentClickListener(this,intent));//梦字体
			
			// One dot per banner image; the dot count and the image count must stay equal.
			dotViews = new ArrayList();
			dotViews.add(rootView.findViewById(R.id.classify_dot0));
			dotViews.add(rootView.findViewById(R.id.classify_dot1));
			dotViews.add(rootView.findViewById(R.id.classify_dot2));
			dotViews.add(rootView.findViewById(R.id.classify_dot3));
			
			viewPager = (ViewPager)rootView.findViewById(R.id.nclassify_viewpaper);
			viewPager.setAdapter(new ClassifyPagerAdapter(this));
			viewPager.setOnPageChangeListener(new ClassifyPageChangeListener(this));
			
			// 启动定时器，每8秒执行一次轮播任务
    		scheduler = Executors.newSingleThreadScheduledExecutor();
    		// The first run comes after 8 seconds and then one every 8 seconds, on the executor's
    		// single background thread, until onDestroy shuts it down.
    		scheduler.scheduleAtFixedRate(new IndicatorAutoScrollTask(this), 8, 8, TimeUnit.SECONDS);
			
			setupGridView();
			// The field needs "this." because the method parameter is also named container.
			// onDestroy later empties this layout before destroying the ad view.
			this.container = (LinearLayout) rootView.findViewById(R.id.Container);

			// 第二个参数P_ID为广盟分配的序列号，开发者可通过该ID来统计
			// 流量；第三个参数C_ID为广告条的ID号
			adView = new BannerView(getActivity(), ADSize.BANNER, AdIdProvider.getAppId(context), AdIdProvider.getPosId(context));
			adView.setRefresh(6);
			adView.setADListener(new ClassifyBannerListener(this));
			adView.loadAD();
			initialized = true;
		}
		return rootView;
	}

	// 初始化分类网格
	private void setupGridView() {
		ArrayList<FontItem> list = new ArrayList<FontItem>();
		gridView = (GridView) rootView.findViewById(R.id.classic_gridview);
		gridView.setOnItemClickListener(this);

		// 名称数组
		String[] nameArray = this.getResources().getStringArray(R.array.classify_name);
		// 图标Id数组
		TypedArray typedArray = this.getResources().obtainTypedArray(R.array.classify_icons);
		// 主题Id数组
		int[] ids = new int[]{34, 33, 37, 24, 29, 36, 0, 28, 26};
		// 描述数组
		String[] descriptionArray = this.getResources().getStringArray(R.array.classify_description);
		// 图片地址数组
		String[] imgUrlArray = this.getResources().getStringArray(
				R.array.classify_img_url);

		if (nameArray != null) {
			for (int i = 0, len = nameArray.length; i < len; i++) {
				// Falls back to 0 when the icons array has no resource at this index.
				int iconId = typedArray.getResourceId(i, 0);
				FontItem item = new FontItem();
				// 第7个是自定义广告
				if (i == 6) {
					item.setAd(true);
					item.setName(nameArray[i]);
					item.setIconId(iconId);
				} else {
					item.setAd(false);
					item.setName(nameArray[i]);
					item.setIconId(iconId);
					item.setZoneId(ids[i]);
					item.setDescription(descriptionArray[i]);
					item.setImgUrl(imgUrlArray[i]);
				}
				list.add(item);
			}
		}
		// Returns the array to the system after the loop, so typedArray must not be read after
		// this.
		typedArray.recycle();
		gridView.setAdapter(new LocalAdAdapter(list, context));
	}
	
    @Override
    public void onDestroy() {
    	// Stops further carousel runs. A run already in progress is not interrupted by shutdown.
    	scheduler.shutdown();
    	super.onDestroy();
    	// 当adView因调用其ondestory而无法再被使用时，应将其remove掉
		if (adView != null) {
			container.removeAllViews();
			adView.destroy();
			adView = null;
		}
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		FontItem item = (FontItem) parent.getItemAtPosition(position);
		if (item.isAd()) {
			// 自定义广告
			new RecommendJsonTask(this).execute();
		} else {
			Intent intent = new Intent(context, ZoneActivity.class);
			intent.putExtra("zone", item.getZoneId());
			intent.putExtra("zone_name", item.getName());
			intent.putExtra("zone_description", item.getDescription());
			intent.putExtra("zone_imgurl", item.getImgUrl());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

}
