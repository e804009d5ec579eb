/*
 * Feeds MaybeyoulikeActivity grouped app entries and reads back which app each row shows and
 * whether its icon was downloaded. The entries come first from the cached "toolbox_ad_json"
 * preference and then from the test server. showRows builds the activity, waits for the last row's
 * icon and renders a "names|icons" string that a single assertion compares. prefs reaches the
 * default preferences that the activity both reads and rewrites.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Maybe-you-like: one app per group, an installed pick replaced, icons downloaded. */
public class MaybeyoulikeTest extends AppTestBase {

  /**
   * Single-quoted JSON with two groups. The first group holds two apps whose ranges split 1 to 10,
   * and the second holds one app. The second app's icon is the one that cannot be fetched.
   */
  private static final String CACHED = "{'code':200,'groups':[{'apps':["
      + "{'id':'501','name':'壁纸大全','package_name':'com.example.wallpaper','icon':'http://cdn.apps.example/icon/wallpaper.png','range_start':1,'range_end':6},"
      + "{'id':'502','name':'主题美化','package_name':'com.example.theme','icon':'http://cdn.apps.example/icon/missing.gif','range_start':7,'range_end':10}]},"
      + "{'apps':[{'id':'503','name':'手机清理','package_name':'com.example.clean','icon':'http://cdn.apps.example/icon/clean.png','range_start':1,'range_end':10}]}]}";

  private static SharedPreferences prefs() {
    return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  }

  private static int iconWidth(ListView list, int row) {
    // getView with a null convertView inflates a fresh row, so the icon reflects the adapter's
    // current state and not a recycled view.
    ImageView icon = (ImageView) list.getAdapter().getView(row, null, list).findViewById(R.id.tools_item_icon);
    // Only a downloaded icon is 120 pixels wide, and any other width is reported as no icon.
    return ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth();
  }

  /** Opens the screen, waits until the last row shows its downloaded 120x90 icon; returns "names|icon widths". */
  private static String showRows() throws Exception {
    final MaybeyoulikeActivity activity = Robolectric.buildActivity(MaybeyoulikeActivity.class).setup().get();
    final ListView list = (ListView) activity.findViewById(R.id.more_tools_listview);
    waitFor(new Callable<Boolean>() {
      public Boolean call() {
        int n = list.getAdapter().getCount();
        // The wait continues while the list is empty or while the last row's icon is not yet 120
        // wide.
        return n > 0 && iconWidth(list, n - 1) == 120;
      }
    });
    StringBuilder names = new StringBuilder();
    StringBuilder widths = new StringBuilder("|");
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      names.append(((TextView) row.findViewById(R.id.tools_item_name)).getText()).append(',');
      // Two rows produce a string such as "主题美化,手机清理,|none,icon,".
      widths.append(iconWidth(list, i) == 120 ? "icon," : "none,");
    }
    return names.toString() + widths;
  }

  @Test
  public void oneAppPerGroupInstalledPickReplacedIconsArrive() throws Exception {
    // Group 1 holds 壁纸大全 (range 1-6) and 主题美化 (7-10); group 2 only 手机清理.
    PackageInfo wallpaper = new PackageInfo();
    wallpaper.packageName = "com.example.wallpaper";
    // Because the wallpaper package is installed, group 1 must fall back to its other app. That is
    // why 主题美化, not 壁纸大全, heads the list.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wallpaper);

    // Cached groups; 主题美化's icon cannot be downloaded, the next row's icon still arrives.
    prefs().edit().putString("toolbox_ad_json", CACHED).commit();
    assertEquals("主题美化,手机清理,|none,icon,", showRows());
    // While showing the cache, the activity also refreshes from the server and rewrites the stored
    // JSON. The wait ends once that write has landed, so it cannot undo the removal in the next
    // step.
    waitFor(new Callable<Boolean>() {
      public Boolean call() {
        return !CACHED.equals(prefs().getString("toolbox_ad_json", null));
      }
    });

    // Nothing cached: the groups come from the server and are cached as "toolbox_ad_json".
    prefs().edit().remove("toolbox_ad_json").commit();
    // hits is read before the screen opens, so exactly one new fetch of "/apps" can be asserted.
    // The server's data, unlike CACHED, gives both rows a downloadable icon.
    int hits = server.hits("/apps");
    assertEquals("主题美化,手机清理,|icon,icon,", showRows());
    assertEquals(hits + 1, server.hits("/apps"));
    assertNotNull(prefs().getString("toolbox_ad_json", null));
  }
}
