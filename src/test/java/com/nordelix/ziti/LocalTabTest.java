/*
 * Opens BaseActivity on its third page through the page_count extra and checks LocalAdFragment's
 * list of server and native ads, the saved localad_json preference, and clicks on an ad row and on
 * a server app row. It then checks the three tiles that open the download manager, font size and
 * DIY screens, reusing next and clickRow from HomeTabTest.
 */
package com.nordelix.ziti;

import static com.nordelix.ziti.HomeTabTest.clickRow;
import static com.nordelix.ziti.HomeTabTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.utils.NameHasher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Local tab (LocalAdFragment as BaseActivity's third page). */
public class LocalTabTest extends AppTestBase {

  @Test
  public void localTabListsServerAndNativeAdsAndOpensTilesAndRows() throws Exception {
    Intent start = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("page_count", 2);
    BaseActivity main = Robolectric.buildActivity(BaseActivity.class, start).setup().get();
    LocalAdFragment local = main.localAdFragment;
    // 3 server ads (items + common) and the 10 native ads, in whichever order they arrived
    waitFor(() -> local.items != null && local.items.size() == 13);
    assertEquals(13, local.listView.getAdapter().getCount());
    List<String> serverTitles = new ArrayList<>();
    // Rows arrive in any order, so positions are found by scanning: the first row with native ad
    // data and the row titled 手机清理.
    int firstNativeAd = -1, cleanRow = -1;
    for (int i = 0; i < 13; i++) {
      FontItem item = (FontItem) local.items.get(i);
      if (item.getNativeAdData() == null) serverTitles.add(item.getTitle());
      else if (firstNativeAd < 0) firstNativeAd = i;
      if ("手机清理".equals(item.getTitle())) cleanRow = i;
    }
    assertEquals("[主题美化, 手机清理, 输入法皮肤]", serverTitles.toString());
    // The server response must also be cached in the localad_json preference.
    assertTrue(local.prefs.getString("localad_json", "").contains("输入法皮肤"));
    // Images load in the background, so every row is polled until it has one.
    waitFor(() -> {
      for (Object o : local.items) if (((FontItem) o).getImage() == null) return false;
      return true;
    });

    clickRow(local.listView, firstNativeAd);
    assertEquals(1, ((FontItem) local.items.get(firstNativeAd)).getNativeAdData().clickCount);
    clickRow(local.listView, cleanRow);
    // The clean row downloads an apk named by NameHasher.hash of its url; next() is polled until
    // the matching install intent arrives.
    String apk = NameHasher.hash("http://cdn.apps.example/apk/clean.apk");
    waitFor(() -> {
      Intent install = next();
      return install != null && Intent.ACTION_VIEW.equals(install.getAction())
          && install.getData().getPath().endsWith(apk);
    });

    int[] tiles = {R.id.localad_rl_fontmanager, R.id.localad_rl_fontsize, R.id.localad_rl_fontdiy};
    Class<?>[] screens = {DownloadManagerActivity.class, FontSizeActivity.class, DiyActivity.class};
    // tiles and screens pair by index, and next() consumes one intent per tile so the checks stay
    // in step.
    for (int i = 0; i < tiles.length; i++) {
      local.getView().findViewById(tiles[i]).performClick();
      assertEquals(screens[i].getName(), next().getComponent().getClassName());
    }
  }
}
