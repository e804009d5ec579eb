/*
 * Shows a list of tool apps described by a JSON string kept in default shared preferences under
 * "toolbox_ad_json". onCreate binds an initially empty ToolListAdapter to the list and starts
 * InstalledAppLoadTask, with the parsed app lists when JSON is stored and with null otherwise;
 * only in the first case does it also start a preload thread. The helper methods each pick one
 * AppInfo from an AppList, either by a random draw against each app's range or by the first
 * package not found on the device.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.nordelix.ziti.bean.AppInfo;
import com.nordelix.ziti.bean.AppList;
import com.nordelix.ziti.core.AdJsonParser;
import com.nordelix.ziti.util.ToolListAdapter;


import java.util.ArrayList;

public class MaybeyoulikeActivity extends Activity {
	
	ToolListAdapter adapter;
	Context context;
	AlertDialog dialog = null;
	
	Handler handler = new MaybeyoulikeHandler(this);
	
	public static AppInfo pickRandomApp(AppList apps){
		// Yields an integer from 1 to 10 inclusive; for example Math.random() of 0.37 gives 4.7,
		// cast to 4, which matches the first app whose inclusive range spans 4. Returns null when
		// the list is null or empty or no range contains the draw.
		int index = (int) (Math.random()*10 + 1);
		ArrayList<AppInfo> appInfos = apps.getApps();
		if (appInfos != null && appInfos.size() > 0){
			for (AppInfo app : appInfos){
				if (index >= app.getRangeStart() && index <= app.getRangeEnd()){
					return app;
				}
			}
		}
		return null;
	}
	
	/**
	 * Reads the context field, so it can only be used after onCreate has set it.
	 */
	public final AppInfo findUninstalledApp(AppList apps){
		ArrayList<AppInfo> appInfos = apps.getApps();
		PackageManager pm = context.getPackageManager();
		if (appInfos != null && appInfos.size() > 0){
			for (AppInfo app : appInfos) {
				PackageInfo pi = null;
				try {
					pi = pm.getPackageInfo(app.getPackageName(), 0);
				} catch (PackageManager.NameNotFoundException e) {}
				if (pi == null) {
					return app;// 返回第一个还没有安装的应用
				}
			}
			//所有应用都已安装时，返回第一个应用
			return appInfos.get(0);
		}
		return null;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_more);
		context = this;
		findViewById(R.id.maymore_iv_back).setOnClickListener(new MaybeyoulikeCloseListener(this));
		
		ListView listView = (ListView)findViewById(R.id.more_tools_listview);
		ArrayList<AppInfo> adapterData = new ArrayList<AppInfo>();
		adapter = new ToolListAdapter(context, adapterData);
		listView.setAdapter(adapter);
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		String json = preferences.getString("toolbox_ad_json", null);
		if (json != null){
			ArrayList<AppList> appLists = AdJsonParser.parse(json);
			new InstalledAppLoadTask(this, appLists).execute();
			Thread preloadThread = new Thread(new AppListPreloadRunnable(this));
			preloadThread.start();
		} else {
			new InstalledAppLoadTask(this, null).execute();
		}
	}

	@Override
	public void onResume() {
		MobclickAgent.onResume(context);
		super.onResume();
	}
}
