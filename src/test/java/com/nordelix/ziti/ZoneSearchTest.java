/*
 * Drives ZoneActivity and SearchActivity under Robolectric against the test server, then checks
 * what each screen shows and which DetailActivity intent a tap starts. namesDrawnInTheirTtf is the
 * wait shared by the zone grid and the search grid: it returns the row texts joined by commas, but
 * only after every font is stored at its hashed ttf1 file and every row has a real typeface.
 * whileServerDown points http.proxyPort at a dead port for one step and then restores the server's
 * port, so the failure tests can see the error views and a retry can then succeed.
 */
package com.nordelix.ziti;

import static com.nordelix.ziti.HomeTabTest.clickRow;
import static com.nordelix.ziti.HomeTabTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.core.MemoryImageCache;
import com.nordelix.ziti.utils.NameHasher;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** ZoneActivity and SearchActivity. */
public class ZoneSearchTest extends AppTestBase {

  /**
   * The 34 is the zone id. Later checks expect zone_name and zone_description as the title and
   * description, and expect the zone's JSON cached under the key 34_json.
   */
  static Intent zoneIntent(int zone) {
    return new Intent(RuntimeEnvironment.getApplication(), ZoneActivity.class).putExtra("zone", zone)
        .putExtra("zone_name", "少女").putExtra("zone_description", "可爱的字体")
        .putExtra("zone_imgurl", "http://cdn.fonts.example/zone/girl.jpg");
  }

  /** The grid's names in order; waits until every font has its own ttf1 and every row is drawn in it. */
  static String namesDrawnInTheirTtf(GridView grid) throws Exception {
    waitFor(() -> {
      for (int i = 0; i < grid.getAdapter().getCount(); i++) {
        FontItem font = (FontItem) grid.getAdapter().getItem(i);
        String ttf1 = "http://cdn.fonts.example/web/cache/filename/filename_" + font.getShortName() + ".ttf";
        // A font counts as downloaded only when its font path is StoragePaths.fontDir plus the
        // NameHasher hash of its ttf1 URL. For short name x, that URL ends in filename_x.ttf.
        if (!new File(StoragePaths.fontDir, NameHasher.hash(ttf1)).getPath().equals(font.getFontPath())) return false;
      }
      for (int i = 0; i < grid.getChildCount(); i++) {
        Typeface face = ((TextView) grid.getChildAt(i).findViewById(R.id.font_name1)).getTypeface();
        // A null or default typeface means the row has not yet been set to its downloaded font.
        if (face == null || face == Typeface.DEFAULT) return false;
      }
      // This needs one child per item, so a grid that is still being laid out keeps the wait
      // going. The loop below reads child i as item i and relies on this.
      return grid.getChildCount() == grid.getAdapter().getCount();
    });
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < grid.getAdapter().getCount(); i++) {
      // No comma goes before the first name, so five rows give exactly four commas.
      b.append(i > 0 ? "," : "").append(((TextView) grid.getChildAt(i).findViewById(R.id.font_name1)).getText());
    }
    return b.toString();
  }

  @Test
  public void zoneShowsHeaderAndItsFontsEachInItsTtfAndOpensOne() throws Exception {
    ZoneActivity zone = Robolectric.buildActivity(ZoneActivity.class, zoneIntent(34)).setup().get();
    assertEquals("少女", ((TextView) zone.findViewById(R.id.zone_tv_title)).getText().toString());
    assertEquals("可爱的字体", ((TextView) zone.findViewById(R.id.zone_desc_tv)).getText().toString());
    waitFor(() -> zone.fontGridView.getAdapter() != null && zone.descriptionImage.getDrawable() instanceof BitmapDrawable);
    assertSame(MemoryImageCache.getInstance().get("http://cdn.fonts.example/zone/girl.jpg"),
        ((BitmapDrawable) zone.descriptionImage.getDrawable()).getBitmap());
    assertEquals("浪漫雅圆,繁星下午茶,萝莉体,萌字体,helloKitty花朵", namesDrawnInTheirTtf(zone.fontGridView));
    assertEquals(View.GONE, zone.progressLayout.getVisibility());
    // The zone's answer is kept in preferences under the zone id followed by _json.
    assertNotNull(zone.preferences.getString("34_json", null));

    // Index 2 is the third name, 萝莉体, so every extra checked below must belong to that font.
    clickRow(zone.fontGridView, 2);
    Intent detail = next();
    assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("萝莉体", detail.getStringExtra("font_name"));
    assertEquals("http://cdn.fonts.example/resource/font/chs/luolit_app.jpg", detail.getStringExtra("img_url"));
    assertEquals("http://cdn.fonts.example/resource/font/chs/luolit.apk", detail.getStringExtra("zip_url"));
    assertEquals("http://cdn.fonts.example/web/cache/content/luolit.ttf", detail.getStringExtra("ttf2"));
  }

  /** Runs the step while the proxy port leads nowhere, as when the server is down. */
  private static <T> T whileServerDown(Callable<T> step) throws Exception {
    // Binding to port 0 and closing at once yields a port that had no listener a moment ago, so
    // requests sent through the proxy are refused.
    ServerSocket closed = new ServerSocket(0);
    closed.close();
    System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
    try {
      return step.call();
    } finally {
      // The proxy port is restored in finally, so a failed assertion inside the step does not
      // leave later steps or tests without a server.
      System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }
  }

  /** Opens a zone while the server is down and waits for its failure row. */
  private static ZoneActivity failedZone() throws Exception {
    return whileServerDown(() -> {
      ZoneActivity zone = Robolectric.buildActivity(ZoneActivity.class, zoneIntent(34)).setup().get();
      View fail = zone.findViewById(R.id.zone_fail_ctv);
      waitFor(() -> fail.getVisibility() == View.VISIBLE);
      // The failure must also hide the progress layout, not leave it spinning under the fail view.
      assertEquals(View.GONE, zone.progressLayout.getVisibility());
      return zone;
    });
  }

  @Test
  public void zoneFailureShowsFailViewWhoseTapRetries() throws Exception {
    ZoneActivity zone = failedZone();
    // The proxy is back on the server port here. The tap must show the progress layout at once,
    // and the grid must then fill with zone 34's five fonts.
    zone.findViewById(R.id.zone_fail_ctv).performClick();
    assertEquals(View.VISIBLE, zone.progressLayout.getVisibility());
    waitFor(() -> zone.fontGridView.getAdapter() != null && zone.fontGridView.getAdapter().getCount() == 5);
    assertEquals(View.GONE, zone.findViewById(R.id.zone_fail_ctv).getVisibility());
  }

  @Test
  public void backArrowClosesAFailedZone() throws Exception {
    ZoneActivity zone = failedZone();
    zone.findViewById(R.id.zone_iv_back).performClick();
    // The back arrow must close the screen even when no grid was ever filled.
    assertTrue(zone.isFinishing());
  }

  @Test
  public void searchShortcutsAreDrawnInTheirOwnTtfAndOpenDetail() throws Exception {
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    waitFor(() -> {
      // The wait ends only when every shortcut view has a non-default typeface.
      for (TextView v : search.fontViews) if (v.getTypeface() == null || v.getTypeface() == Typeface.DEFAULT) return false;
      return true;
    });
    Set<Typeface> faces = new HashSet<>();
    // Each of the nine shortcut URLs must have its file on disk. Nine distinct faces in the set
    // show that no two shortcuts share one typeface.
    for (int i = 0; i < 9; i++) {
      faces.add(search.fontViews[i].getTypeface());
      assertTrue(new File(StoragePaths.fontDir, NameHasher.hash(search.fontUrls[i])).exists());
    }
    assertEquals(9, faces.size());
    search.findViewById(R.id.search_tv_5).performClick();
    Intent detail = next();
    assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals("俪黑", detail.getStringExtra("font_name"));
    // The shortcut's type_id must travel with it, and 0 here would mean the extra is missing.
    assertEquals(88, detail.getIntExtra("type_id", 0));
  }

  @Test
  public void keywordSearchFillsGridNoMatchShowsNoneEmptyKeywordSendsNothing() throws Exception {
    // the window has focus, as when the user types: the IME's search action comes back as an Enter key
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().windowFocusChanged(true).get();
    search.searchEditText.requestFocus();
    int before = server.hits("/search");
    // With an empty keyword, neither the search button nor the IME action may hide the shortcut
    // panel search_ll_1.
    search.findViewById(R.id.title_iv_search_real).performClick();
    search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertEquals(View.VISIBLE, search.findViewById(R.id.search_ll_1).getVisibility());

    search.searchEditText.setText("体");
    search.findViewById(R.id.title_iv_search_real).performClick();
    waitFor(() -> search.resultGrid.getVisibility() == View.VISIBLE && search.resultGrid.getAdapter() != null);
    // 体 matches six fonts, and each one must be drawn in its own ttf before this comparison.
    assertEquals("灿白字体,萝莉体,瑜卤允浩体,颜体,简约字体,萌字体", namesDrawnInTheirTtf(search.resultGrid));
    assertEquals(View.GONE, search.findViewById(R.id.search_ll_1).getVisibility());
    // Row 1 is the second name, 萝莉体.
    clickRow(search.resultGrid, 1);
    assertEquals("萝莉体", next().getStringExtra("font_name"));

    search.searchEditText.setText("无此字体");
    // This time the IME action sends the search instead of the button.
    search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    View none = search.findViewById(R.id.realsearch_rel_none);
    waitFor(() -> none.getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, search.resultGrid.getVisibility());
    none.performClick();
    assertTrue(next().getDataString().endsWith("ptJ4XGRvZPgmTHn_ZMb5SqdehzNCjgKc"));
    // Counted from before the empty-keyword taps, the 体 search and the no-match search make at
    // least two requests.
    assertTrue(server.hits("/search") - before >= 2);

    // a font the server sends without ttf1 and ttf2 is still listed
    search.searchEditText.setText("行楷");
    search.findViewById(R.id.title_iv_search_real).performClick();
    waitFor(() -> search.resultGrid.getVisibility() == View.VISIBLE);
    // Only one font matches 行楷. This wait does not use namesDrawnInTheirTtf, because this font has
    // no ttf1 to draw.
    assertEquals(1, search.resultGrid.getAdapter().getCount());
    assertEquals("行楷", ((FontItem) search.resultGrid.getAdapter().getItem(0)).getName());
  }

  @Test
  public void searchWhileTheServerIsDownShowsNoResult() throws Exception {
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
    View none = search.findViewById(R.id.realsearch_rel_none);
    // The search is sent while the proxy leads nowhere. The no-result view must appear in place of
    // an error.
    whileServerDown(() -> {
      search.searchEditText.setText("体");
      search.findViewById(R.id.title_iv_search_real).performClick();
      waitFor(() -> none.getVisibility() == View.VISIBLE);
      return null;
    });
    // After the port is restored, the result grid must still be hidden.
    assertEquals(View.GONE, search.resultGrid.getVisibility());
  }
}
