/*
 * The first test builds BaseActivity and waits for the classify tab's ad. It then checks a banner
 * click, the nine-cell grid, the ad cell's random pick from cached recommendations, and the
 * rotating banner dots. The second test hosts ClassifyFragment alone and checks its six zone
 * tiles, including after a detach and attach. Started intents are taken one at a time through
 * HomeTabTest.next.
 */
package com.nordelix.ziti;

import static com.nordelix.ziti.HomeTabTest.clickRow;
import static com.nordelix.ziti.HomeTabTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The Classify tab (NClassifyFragment as BaseActivity's second page) and ClassifyFragment. */
public class ClassifyTabTest extends AppTestBase {

  /**
   * Gives the drawable resource the background was created from, so dots can be compared by
   * resource id.
   */
  static int background(View v) {
    return shadowOf(v.getBackground()).getCreatedFromResId();
  }

  @Test
  public void classifyTabBannersGridAdCellAndRotation() throws Exception {
    BaseActivity main = Robolectric.buildActivity(BaseActivity.class).setup().get();
    NClassifyFragment tab = main.classifyFragment;
    // The container is filled after background loading, so the test waits before checking that its
    // one child is the ad view.
    waitFor(() -> tab.container.getChildCount() == 1);
    assertSame(tab.adView, tab.container.getChildAt(0));

    // The banner at index 1 must open DetailActivity for 萌字体 with type_id 86.
    tab.bannerViews.get(1).performClick();
    Intent font = next();
    assertEquals(DetailActivity.class.getName(), font.getComponent().getClassName());
    assertEquals("萌字体", font.getStringExtra("font_name"));
    assertEquals(86, font.getIntExtra("type_id", 0));

    Resources res = main.getResources();
    GridView grid = (GridView) tab.getView().findViewById(R.id.classic_gridview);
    assertEquals(9, grid.getAdapter().getCount());
    // Cell 7 maps to zone 28, and its name, description and image URL must match index 7 of the
    // classify arrays, so reordering either the grid or the arrays breaks this.
    clickRow(grid, 7);
    Intent zone = next();
    assertEquals(ZoneActivity.class.getName(), zone.getComponent().getClassName());
    assertEquals(28, zone.getIntExtra("zone", 0));
    assertEquals(res.getStringArray(R.array.classify_name)[7], zone.getStringExtra("zone_name"));
    assertEquals(res.getStringArray(R.array.classify_description)[7], zone.getStringExtra("zone_description"));
    assertEquals(res.getStringArray(R.array.classify_img_url)[7], zone.getStringExtra("zone_imgurl"));

    // the ad cell opens a random font from the recommendations the Home tab cached
    waitFor(() -> tab.preferences.getString("tuijian_json", null) != null);
    // Clicked only after tuijian_json is cached, since that is where the pick comes from.
    clickRow(grid, 6);
    Intent[] random = new Intent[1];
    // The pick may start its activity later, so the test polls next(), and the one-element array
    // lets the lambda keep the intent.
    waitFor(() -> (random[0] = next()) != null);
    assertEquals(DetailActivity.class.getName(), random[0].getComponent().getClassName());
    // zip_url is built from the chosen font's ttfSuoxie extra, so every possible pick must follow
    // this URL pattern.
    assertEquals("http://cdn.fonts.example/resource/font/chs/" + random[0].getStringExtra("ttfSuoxie") + ".apk",
        random[0].getStringExtra("zip_url"));
    // a cached font without image, size and ttf2 still opens
    tab.preferences.edit().putString("tuijian_json",
        "{\"code\":200,\"new\":[{\"type_id\":71,\"name\":\"瑜卤允浩体\",\"url1\":\"u\",\"short_name\":\"yht\"}]}").commit();
    // With a single cached entry the random pick has one possible result, so the name can be
    // checked exactly.
    clickRow(grid, 6);
    waitFor(() -> (random[0] = next()) != null);
    assertEquals("瑜卤允浩体", random[0].getStringExtra("font_name"));

    // the banner turns by itself (every 8 s); the shown page's dot is page_indicator_focused
    waitFor(() -> NClassifyFragment.viewPager.getCurrentItem() != 0);
    int[] dots = {R.id.classify_dot0, R.id.classify_dot1, R.id.classify_dot2, R.id.classify_dot3};
    // viewPager is static on NClassifyFragment and read directly. Exactly one of the four dots
    // must be focused, the one for this page.
    int shown = NClassifyFragment.viewPager.getCurrentItem();
    for (int i = 0; i < 4; i++) {
      assertEquals(i == shown ? R.drawable.page_indicator_focused : R.drawable.page_indicator_unfocused,
          background(tab.getView().findViewById(dots[i])));
    }
  }

  @Test
  public void classifyFragmentTilesOpenTheirZones() {
    // A plain FragmentActivity host tests the fragment apart from BaseActivity.
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ClassifyFragment fragment = new ClassifyFragment();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    int[] tiles = {R.id.classic__rl_1, R.id.classic__rl_2, R.id.classic__rl_3, R.id.classic__rl_4, R.id.classic__rl_5,
        R.id.classic__rl_6};
    // Zones, names and descriptions line up with the tiles by index; for example, the fifth tile
    // opens zone 35 with zone_classic.
    int[] zones = {34, 33, 36, 37, 35, 29};
    int[] names = {R.string.zone_girl, R.string.zone_boy, R.string.zone_fun, R.string.zone_specially,
        R.string.zone_classic, R.string.zone_english};
    int[] descriptions = {R.string.zone_desc_girl, R.string.zone_desc_boy, R.string.zone_desc_fun,
        R.string.zone_desc_specially, R.string.zone_desc_classic, R.string.zone_desc_english};
    for (int i = 0; i < tiles.length; i++) {
      fragment.getView().findViewById(tiles[i]).performClick();
      // Each click must start exactly one intent; a tile that starts nothing leaves the assertions
      // with no intent to read.
      Intent zone = next();
      assertEquals(ZoneActivity.class.getName(), zone.getComponent().getClassName());
      assertEquals(zones[i], zone.getIntExtra("zone", 0));
      assertEquals(host.getString(names[i]), zone.getStringExtra("zone_name"));
      assertEquals(host.getString(descriptions[i]), zone.getStringExtra("zone_description"));
    }
    // a view made again, as on coming back from the back stack, still opens its zones
    host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
    // Detach destroys the view and attach builds a new one, so the tile listeners must be set
    // again whenever the view is created.
    host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    fragment.getView().findViewById(tiles[5]).performClick();
    assertEquals(zones[5], next().getIntExtra("zone", 0));
  }
}
