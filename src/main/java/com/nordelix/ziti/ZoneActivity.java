/*
 * Zone screen: shows one font collection whose id, name, description and header image URL arrive
 * as intent extras, with the fonts in a grid. onCreate fills the header views, makes sure the
 * cache directory exists and calls startLoading, which fetches the header bitmap with a
 * BitmapLoadTask, runs ZoneFontListLoader on its own thread and schedules a TimeoutTask 15 seconds
 * later. handler uses a ZoneResultHandler callback, the retry view and back icon get their own
 * listeners, and a grid tap opens DetailActivity with the chosen font's data. The back key tries
 * to interrupt the background threads before the normal back handling.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.core.MemoryImageCache;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.StatsUtil;
import com.nordelix.ziti.utils.StoragePaths;
import com.nordelix.ziti.view.CustomGridView;
import com.nordelix.ziti.view.CustomScrollView;
import com.nordelix.ziti.view.CustomTextView;


import java.io.File;
import java.util.Timer;

public class ZoneActivity extends Activity
  implements AdapterView.OnItemClickListener
{
  private String zoneDescription;
  ImageView descriptionImage;
  MemoryImageCache imageCache;
  FontDownloadThread loadTask;
  Context context = this;
  RelativeLayout progressLayout;
  CustomGridView fontGridView;
  private CustomScrollView scrollView;
  Thread refreshThread;
  /**
   * Created at construction with a ZoneResultHandler callback; its messages run on the thread that
   * built the activity.
   */
  Handler handler = new Handler(new ZoneResultHandler(this));
  Timer timer;
  private ImageView titleImage;
  private String zoneImageUrl;
  SharedPreferences preferences;
  int zoneId;
  private String zoneName;

  /**
   * Each call starts a fresh thread and a fresh Timer and overwrites refreshThread and timer, so
   * only the latest ones stay reachable from this activity.
   */
  final void startLoading()
  {
    // The image cache from HomeFragment is reused when it has been set; otherwise the one from
    // MemoryImageCache.getInstance() is used.
    this.imageCache = HomeFragment.imageCache;
    if (this.imageCache == null)
      this.imageCache = MemoryImageCache.getInstance();
    new BitmapLoadTask(this).execute(new String[] { this.zoneImageUrl });
    this.refreshThread = new Thread(new ZoneFontListLoader(this));
    this.refreshThread.start();
    this.timer = new Timer();
    // 15000 ms means the TimeoutTask runs 15 seconds after loading starts, on the Timer's own
    // thread.
    this.timer.schedule(new TimeoutTask(this), 15000L);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_zone);
    CustomTextView titleView = (CustomTextView)findViewById(R.id.zone_tv_title);
    this.titleImage = ((ImageView)findViewById(R.id.zone_title_iv));
    this.scrollView = ((CustomScrollView)findViewById(R.id.zone_scroll));
    this.fontGridView = ((CustomGridView)findViewById(R.id.fontmain_gridview));
    this.scrollView.setTitleImage(this.titleImage);
    this.scrollView.setTitleView(titleView);
    this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // A missing zone extra reads as 0.
    this.zoneId = getIntent().getIntExtra("zone", 0);
    this.zoneName = getIntent().getStringExtra("zone_name");
    // The event is recorded with the zone name as it arrived, which is null when the extra is
    // missing.
    StatsUtil.onEvent(this.context, "zone", this.zoneName);
    this.zoneDescription = getIntent().getStringExtra("zone_description");
    this.zoneImageUrl = getIntent().getStringExtra("zone_imgurl");
    CustomTextView descriptionView = (CustomTextView)findViewById(R.id.zone_desc_tv);
    this.descriptionImage = ((ImageView)findViewById(R.id.zone_descrpiton_iv));
    this.progressLayout = ((RelativeLayout)findViewById(R.id.zone_ll_progressbar));
    // An empty or missing description leaves the description view with the text it has from the
    // layout.
    if (!TextUtils.isEmpty(this.zoneDescription))
      descriptionView.setText(this.zoneDescription);
    // mkdirs also creates any missing parent folders of the cache path.
    File cacheDir = new File(StoragePaths.cacheDir);
    if (!cacheDir.exists())
      cacheDir.mkdirs();
    // TextUtils.isEmpty treats null and the empty string alike, so either one falls back to the
    // english string resource.
    if (TextUtils.isEmpty(this.zoneName))
      titleView.setText(getResources().getString(R.string.english));
    else
      titleView.setText(this.zoneName);
    findViewById(R.id.zone_iv_back).setFocusable(false);
    findViewById(R.id.zone_iv_back).setOnClickListener(new ZoneBackListener(this));
    findViewById(R.id.zone_fail_ctv).setOnClickListener(new ZoneRetryListener(this));
    startLoading();
  }

  /**
   * Copies the tapped FontItem into the DetailActivity extras; package_name is put in only when
   * non-empty.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    FontItem font = (FontItem)parent.getItemAtPosition(position);
    Intent intent = new Intent(this, DetailActivity.class);
    intent.putExtra("img_url", font.getImgUrl());
    intent.putExtra("zip_url", font.getZipUrl());
    intent.putExtra("font_name", font.getFontName());
    intent.putExtra("ttfSuoxie", font.getTtfSuoxie());
    intent.putExtra("type_id", font.getTypeId());
    intent.putExtra("favourite", font.getFavourite());
    intent.putExtra("comment", font.getComment());
    intent.putExtra("font_size", font.getFontSize());
    if (!TextUtils.isEmpty(font.getPackageName()))
      intent.putExtra("package_name", font.getPackageName());
    intent.putExtra("ttf2", font.getTtf2());
    startActivity(intent);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Only the first back press acts here; key repeats from a held button skip the interrupts.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      // Both interrupts share one try, so an exception from the first skips the second; either way
      // the error is logged and back handling goes on.
      try
      {
        this.loadTask.interrupt();
        this.refreshThread.interrupt();
      }
      catch (Exception e)
      {
        Logger.error("thread_stop", e);
        e.printStackTrace();
      }
    }
    // Returning super's result keeps the default back behaviour of finishing the activity.
    return super.onKeyDown(keyCode, event);
  }

  protected void onPause()
  {
    // System.gc only requests a collection; the runtime is free to ignore it.
    System.gc();
    Logger.debug("onpause", "onpause");
    MobclickAgent.onPause(this);
    super.onPause();
  }

  protected void onResume()
  {
    MobclickAgent.onResume(this);
    super.onResume();
  }
}
