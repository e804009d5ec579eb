/*
 * Runs the main screen: three fragments in a ViewPager, an underline indicator in the action bar,
 * and a side drawer. onCreate starts push, starts one of two root-related background runnables
 * chosen by device checks, starts a font-install thread, builds the pager and drawer, counts
 * launches to show a rating dialog once, runs an update check and requests native ads. onADLoaded
 * keeps the last loaded ad and an inflated view for it, and onKeyDown places that view in the exit
 * dialog shown on Back. Drawer item positions open the other screens.
 */
package com.nordelix.ziti;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.adimage.AdImageLoader;
import com.gdt.AdIdProvider;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeAD.NativeAdListener;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.viewpagerindicator.UnderlinePageIndicator;
import com.nordelix.ziti.service.PushMessageService;
import com.nordelix.ziti.shell.DeviceInfoHelper;
import com.nordelix.ziti.shell.UpdateChecker;
import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.utils.AppInitializer;
import com.nordelix.ziti.utils.CacheUtils;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.view.AdDialog;
import com.nordelix.ziti.view.CustomDialog;

import java.io.File;
import java.util.List;

public class BaseActivity extends FragmentActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, NativeAdListener {
	static final String [] tabTitles = new String[]{"首页", "本地", "分类 "};
	private ViewPager viewPager;
	private ListView drawerList;
	private LinearLayout leftLayout;
	private ActionBarDrawerToggle drawerToggle;
	private DrawerLayout drawerLayout = null;
	private FeedbackAgent feedbackAgent;
	Context context;
	NativeAD nativeAd;
	HomeFragment homeFragment;
	NClassifyFragment classifyFragment;
	LocalAdFragment localAdFragment;
	/**
	 * Static, so the root result from onCreate outlives this instance and is shared by all
	 * instances.
	 */
	private static boolean rooted = false;

	/**
	 * Read from the "page_count" intent extra, defaulting to 0, and selected in the pager on
	 * creation.
	 */
	private int startPage;
	NativeADDataRef adData;

	View adView;
	
	/**
	 * Counts onADLoaded callbacks and caps reloads after empty results.
	 */
	private int adLoadCount;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_clear:
			CacheUtils.clearCache(context);
			break;
		case R.id.tab_home:
			// tab_local selects page 2 and tab_classic page 1, so the mapping follows the
			// adapter's page order, not the order of these cases.
			viewPager.setCurrentItem(0);
			break;
		case R.id.tab_local:
			viewPager.setCurrentItem(2);
			break;
		case R.id.tab_classic:
			viewPager.setCurrentItem(1);
			break;
		case R.id.drawer_icon:
			drawerLayout.openDrawer(leftLayout);
			break;
		default:
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwards the change so the drawer toggle can refresh its indicator for the new
		// configuration.
		this.drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		context = this;
		PushAgent pushAgent = PushAgent.getInstance(context);
		pushAgent.setPushIntentServiceClass(PushMessageService.class);
		pushAgent.enable();
		// onAppStart is called after enable, once the intent service class is set.
		PushAgent.getInstance(context).onAppStart();
		Log.e("debug", PushAgent.getInstance(context).getRegistrationId()+"");
		
		try {
			// The whole root decision sits in this try, so an exception from the root check or the
			// build fields is logged and neither root runnable starts, but the font thread below
			// still does.
			rooted = DeviceInfoHelper.getInstance(context).hasRoot();
			String display = Build.DISPLAY;
			boolean isOppoApi17Plus = Build.BRAND.toLowerCase().equals("oppo") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
			boolean isHuaweiSkinNoRoot = Build.BRAND.equals("Huawei") && new File("/data/skin/fonts").exists() && AppConfig.hasRoot == false;
			// The non-short-circuit | evaluates every operand. A rooted device, OPPO on API 17 or
			// higher, or Huawei with /data/skin/fonts present and no root all take the
			// root-check thread.
			boolean useRoot = rooted | isOppoApi17Plus | isHuaweiSkinNoRoot;
			boolean isXiaomiBrand = Build.BRAND.equals("Xiaomi");
			// Any of the display test, the two brand-string tests or useRoot picks
			// RootCheckRunnable; otherwise RootStatusRunnable runs. The single | means every
			// operand is evaluated.
			if ((display != null && display.toLowerCase().contains("miui")) | isXiaomiBrand | display.equals("Xiaomi") | useRoot) {
				new Thread(new RootCheckRunnable(BaseActivity.this)).start();
			} else {
				new Thread(new RootStatusRunnable(BaseActivity.this)).start();
			}
		} catch (Exception e) {
			Logger.error("granRoot", e);
			e.printStackTrace();
		}
		// Starts in every case, whichever root runnable was chosen or if the root block failed.
		new Thread(new FontInstallRunnable(BaseActivity.this)).start();

		homeFragment = new HomeFragment();
		classifyFragment = new NClassifyFragment();
		localAdFragment = new LocalAdFragment();
		MainPagerAdapter pagerAdapter = new MainPagerAdapter(BaseActivity.this, getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.base_pager);
		viewPager.setAdapter(pagerAdapter);
		startPage = getIntent().getIntExtra("page_count", 0);
		viewPager.setCurrentItem(startPage);
		ActionBar actionBar = getActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.title_bg));
		actionBar.setTitle(getResources().getString(R.string.app_short_name));
		View indicatorBar = getLayoutInflater().inflate(R.layout.layout_indicator, null);
		indicatorBar.setLayoutParams(new ActionBar.LayoutParams(Gravity.RIGHT));
		actionBar.setCustomView(indicatorBar);
		UnderlinePageIndicator indicator = (UnderlinePageIndicator) indicatorBar.findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
		indicator.setFades(false);
		indicator.setBackgroundColor(getResources().getColor(R.color.transparent));
		indicator.setSelectedColor(getResources().getColor(R.color.title_orange));
		findViewById(R.id.tab_local).setOnClickListener(this);
		findViewById(R.id.tab_home).setOnClickListener(this);
		findViewById(R.id.tab_classic).setOnClickListener(this);
		findViewById(R.id.tab_clear).setOnClickListener(this);
		findViewById(R.id.drawer_icon).setOnClickListener(this);
		
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// DrawerToggle is registered as the drawer listener so that open and close events reach
		// it.
		drawerToggle = new DrawerToggle(this, this, drawerLayout);
		drawerLayout.setDrawerListener(drawerToggle);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		drawerList = (ListView)findViewById(R.id.left_drawer);
		leftLayout = (LinearLayout) findViewById(R.id.home_left_ll);
		DrawerItemAdapter drawerItemAdapter = new DrawerItemAdapter(BaseActivity.this);
		drawerList.setAdapter(drawerItemAdapter);
		drawerList.setOnItemClickListener(this);
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		int goodCount = preferences.getInt("good_count", 0);
		// The count is read before it is incremented, so the stored value is 0 on the first launch
		// and 1 on the second. Only the second launch shows the rating dialog, and a stored value
		// of 6 skips the check entirely.
		if (goodCount != 6) {
			if (goodCount == 1) {
				// 弹出提示窗
		        final CustomDialog customDialog = new CustomDialog(context);
				customDialog.setContentView(R.layout.dialog_good);
				View rateButton = customDialog.findViewById(R.id.dia_good_haoping);
				rateButton.setOnClickListener(new MarketClickListener(BaseActivity.this, context, customDialog));
				View refuseButton = customDialog.findViewById(R.id.dia_good_jujue);
				refuseButton.setOnClickListener(new DismissClickListener(BaseActivity.this, customDialog));
				customDialog.show();
			}
		}
		// Runs on every launch, including those where the dialog shows, so the counter keeps
		// growing past 6.
		SharedPreferences.Editor edit = preferences.edit();
		edit.putInt("good_count", (goodCount + 1));
		edit.commit();
		AppInitializer.init(context);
		
		new UpdateChecker(BaseActivity.this).check(true);
		// Requests 15 ads; the results arrive asynchronously in onADLoaded or onNoAD on this
		// activity.
		nativeAd = new NativeAD(context, AdIdProvider.getAppId(context), AdIdProvider.getNativePosId(context), this);
		if (nativeAd != null) nativeAd.loadAD(15);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 to 5 open search, help, questions, feedback, a share chooser and the about
		// screen; any other position does nothing.
		switch (position) {
		case 0:
			startActivity(new Intent(BaseActivity.this, SearchActivity.class));
			break;
		case 1:
			startActivity(new Intent(BaseActivity.this, HelpActivity.class));
			break;
		case 2:
			startActivity(new Intent(BaseActivity.this, QuestionActivity.class));
			break;
		case 3:
			feedbackAgent = new FeedbackAgent(this);
			feedbackAgent.sync();
			try {
				// The feedback agent syncs first, and a failure to open its activity is logged
				// rather than thrown.
				feedbackAgent.startFeedbackActivity();
			} catch (Exception e) {
				Logger.error("意见反馈", e+"");
				e.printStackTrace();
			}
			break;
		case 4:
			try {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_TEXT,
						getResources().getString(R.string.share_content_app));
				intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_mail));
				startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_name)));
			} catch (Resources.NotFoundException e) {
				e.printStackTrace();
			}
			break;
		case 5:
			startActivity(new Intent(BaseActivity.this, AboutActivity.class));
			break;

		default:
			break;
		}
		// Closes the drawer after every item, including unmatched positions.
		drawerLayout.closeDrawer(leftLayout);
		
	}

	public boolean keyPressed = false;
	/**
	 * The handler's messages are processed by BaseActivityHandlerCallback. keyPressed is set on
	 * every key press and never reset in this class.
	 */
	Handler handler = new Handler(new BaseActivityHandlerCallback(BaseActivity.this));

	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		this.keyPressed = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			final AdDialog adDialog = new AdDialog(context);
			adDialog.setTitleText("退出程序吗?");
			adDialog.setMessage("点击【退出】将关闭程序.");
			// The ad view is attached only after onADLoaded has stored an ad. Each Back press
			// reports an exposure for it again and sets a new click listener bound to this dialog.
			if (adData != null) {
				adData.onExposured(adView);
				adView.setOnClickListener(new AdViewClickListener(BaseActivity.this, adDialog));
				adDialog.setAdView(adView);
			}
			View.OnClickListener onCancelClickListener = new ExitCancelClickListener(BaseActivity.this, adDialog);
			// The negative button is labelled as the confirm action and goes to
			// ExitCancelClickListener; the positive "退出" button goes to ExitClickListener.
			adDialog.setNegativeButton("确定", false, onCancelClickListener);
			View.OnClickListener onConfirmListener = new ExitClickListener(BaseActivity.this, adDialog);
			adDialog.setPositiveButton("退出", true, onConfirmListener);
			adDialog.showDialog();
			// Returning true consumes Back, so the default finish never runs and the exit depends
			// only on the dialog's listeners.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	@Override
	public void onADLoaded(List list) {
		// The count rises on every callback. An empty or null list triggers a reload only while
		// the count is below 6, so after the first request at most 5 reloads follow: the callback
		// that brings the count to 6 stops them.
		this.adLoadCount += 1;
		if (list != null && list.size() > 0) {
			// Only the last ad in the list is kept for the exit dialog, but the loop below reports
			// an exposure for every ad against the pager.
			adData = (NativeADDataRef) list.get(list.size() - 1);
			adView = LayoutInflater.from(context).inflate(R.layout.layout_ad, null);
			new AdImageLoader(adView).selectImage().loadUrl(adData.getImgUrl());
			for (int i = 0; i < list.size(); i++) {
				((NativeADDataRef) list.get(i)).onExposured(viewPager);
			}
		} else if (nativeAd != null && this.adLoadCount < 6) {
			nativeAd.loadAD(15);
		}
	}
	@Override
	public void onADStatusChanged(NativeADDataRef ad) {
		
	}
	
	/**
	 * Shows a dialog with a download button, handled by RootToolClickListener with the given
	 * context, and a cancel button. The dialog uses the context argument rather than this
	 * activity.
	 */
	public final void showDownloadDialog(Context context, String title, String message) {
		final AdDialog dialog = new AdDialog(context);
		dialog.setTitleText(title);
		dialog.setMessage(message);
		View.OnClickListener downloadListener = new RootToolClickListener(BaseActivity.this, context, dialog);
		dialog.setPositiveButton("下载", false, downloadListener);
		dialog.setCancelButton(R.string.cancle, null);
		dialog.showDialog();
	}
	
	@Override
	public void onNoAD(int errorCode) {
		Logger.debug("onNoAD", errorCode);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The drawer toggle consumes the home icon click to open or close the drawer; other items
		// fall through to the default handling.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the toggle after restore so its indicator matches whether the drawer is open.
		drawerToggle.syncState();
	}
	
}
