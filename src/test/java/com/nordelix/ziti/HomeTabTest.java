/*
 * Covers the Home tab of BaseActivity against the test server. The static helpers are shared with
 * LocalTabTest: next takes the next activity started through the application, clickRow builds a
 * real row view and clicks it, and titles joins the zone titles with commas. The first test checks
 * the server rows merged with native ads after the delayed ad request, image loading into the
 * memory cache, and the intent each tile and row starts. The second blocks network access and
 * expects the tab rebuilt from the cached tuijian_json preference.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.AdapterView;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.core.MemoryImageCache;
import com.nordelix.ziti.utils.NameHasher;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Home tab (HomeFragment as BaseActivity's first page). */
public class HomeTabTest extends AppTestBase {

  static Intent next() {
    // Reads the application's shadow, so it sees starts made from any activity or fragment; each
    // call consumes one intent and gives null when none is queued.
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  static void clickRow(AdapterView<?> list, int position) {
    // A fresh row view from the adapter is passed so listeners that read the view get a real one;
    // the position doubles as the id.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
  }

  static String titles(HomeFragment home) {
    StringBuilder b = new StringBuilder();
    // The separator is added only once the builder is non-empty, so zones A and B give "A,B";
    // every entry is cast to FontItem.
    for (Object o : home.zones) b.append(b.length() > 0 ? "," : "").append(((FontItem) o).getTitle());
    return b.toString();
  }

  @Test
  public void homeShowsServerBannersAndRowsWithAdsMergedAndOpensThem() throws Exception {
    BaseActivity main = Robolectric.buildActivity(BaseActivity.class).setup().get();
    HomeFragment home = main.homeFragment;
    // The adapter, the nine server rows and the recommend list are all filled asynchronously.
    waitFor(() -> home.adapter != null && home.zones.size() == 9 && home.recommendList != null);
    // the 1 s delayed request for 8 native ads, merged every other row
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    // The 9 server rows with 8 ads between them make the 17 entries counted on the next line.
    assertEquals("浪漫雅圆,广告1,繁星下午茶,广告2,字体小游戏,广告3,萝莉体,广告4,可爱乔巴,广告5,壁纸大全,广告6,"
        + "神经病人思路广,广告7,萌字体,广告8,心版甜妞", titles(home));
    assertEquals(17, home.listView.getAdapter().getCount());
    // Images load in the background, so every zone needs a non-null image and the third tile a
    // BitmapDrawable before the cache is compared.
    waitFor(() -> {
      for (Object o : home.zones) if (((FontItem) o).getImage() == null) return false;
      return home.zoneImage3.getDrawable() instanceof BitmapDrawable;
    });
    // assertSame proves the tile shows the very bitmap held in MemoryImageCache for that url.
    assertSame(MemoryImageCache.getInstance().get("http://cdn.fonts.example/zone/quwei_index.jpg"),
        ((BitmapDrawable) home.zoneImage3.getDrawable()).getBitmap());

    home.zoneImage2.performClick();
    Intent zone = next();
    assertEquals(ZoneActivity.class.getName(), zone.getComponent().getClassName());
    // The second tile opens zone 26 with the name and image url from the server data.
    assertEquals(26, zone.getIntExtra("zone", 0));
    assertEquals("手写字体", zone.getStringExtra("zone_name"));
    assertEquals("http://cdn.fonts.example/zone/shouxie.jpg", zone.getStringExtra("zone_imgurl"));
    home.getView().findViewById(R.id.fragment_tuijian_img_4).performClick();
    // The fourth recommend image opens zone 28.
    assertEquals(28, next().getIntExtra("zone", 0));

    // Server rows sit at even positions after the merge, so row 12 is the seventh server entry.
    clickRow(home.listView, 12);
    Intent detail = next();
    assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("神经病人思路广", detail.getStringExtra("font_name"));
    assertEquals("http://cdn.fonts.example/resource/font/chs/sjbrslg.apk", detail.getStringExtra("zip_url"));
    assertEquals("http://cdn.fonts.example/web/cache/content/sjbrslg.ttf", detail.getStringExtra("ttf2"));
    assertEquals(11366, detail.getIntExtra("type_id", 0));
    // The size extra is the server's figure for the package url.
    assertEquals(server.packageSize(detail.getStringExtra("zip_url")), detail.getStringExtra("font_size"));
    assertEquals("com.nordelix.font.sjbrslg", detail.getStringExtra("package_name"));

    // Row 4 is an H5 entry, which opens H5Activity with its url instead of the detail screen.
    clickRow(home.listView, 4);
    Intent h5 = next();
    assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
    assertEquals("http://www.fontgames.example/index.html", h5.getStringExtra("wb_url"));

    // Row 1 is the first native ad; the click is only counted on the ad object.
    clickRow(home.listView, 1);
    assertEquals(1, ((FontItem) home.zones.get(1)).getNativeAdData().clickCount);

    // the server's ad row downloads its apk, then offers it to the installer
    clickRow(home.listView, 10);
    // The downloaded apk is named by NameHasher.hash of its url, so the installer intent is
    // matched by that suffix; the download is asynchronous, so next() is polled until it appears.
    String apk = NameHasher.hash("http://cdn.apps.example/apk/wallpaper.apk");
    waitFor(() -> {
      Intent install = next();
      return install != null && Intent.ACTION_VIEW.equals(install.getAction())
          && install.getData().getPath().endsWith(apk);
    });
  }

  @Test
  public void cachedTuijianJsonIsShownWhenTheServerIsDown() throws Exception {
    String font = "{\"name\":\"缓存体\",\"short_name\":\"hct\",\"type_id\":7,\"url1\":\"http://cdn.fonts.example/c.apk\","
        + "\"image\":\"http://cdn.fonts.example/c.jpg\",\"size\":\"1.5MB\",\"ttf2\":\"http://cdn.fonts.example/c.ttf\"}";
    String cached = "{\"code\":200,\"display\":[{\"id\":30,\"name\":\"缓存专题\",\"info\":\"i\",\"zone_image\":\"z\"}],"
        + "\"index\":[" + font + ",{\"H5\":1,\"name\":\"缓存页\",\"display_url\":\"http://h5.example/\"}]}";
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("tuijian_json", cached).commit();
    // Binding port 0 and closing the socket yields a port with nothing listening; pointing
    // http.proxyPort at it makes proxied requests fail, leaving only the cached JSON to fill the
    // tab.
    ServerSocket closed = new ServerSocket(0);
    closed.close();
    System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
    try {
      BaseActivity main = Robolectric.buildActivity(BaseActivity.class).setup().get();
      HomeFragment home = main.homeFragment;
      // The cached JSON has two index entries and one display entry.
      waitFor(() -> home.adapter != null && home.zones.size() == 2 && home.recommendList != null);
      assertEquals("缓存体,缓存页", titles(home));
      assertEquals("缓存专题", ((FontItem) home.recommendList.get(0)).getTitle());
      clickRow(home.listView, 0);
      assertEquals("http://cdn.fonts.example/c.apk", next().getStringExtra("zip_url"));
    } finally {
      // Restores the proxy port to the test server so later tests reach it again.
      System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }
  }
}
