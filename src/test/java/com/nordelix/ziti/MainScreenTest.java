/*
 * Drives the app the way a launcher does and checks the main screen's pager and tabs. The first
 * test follows the launch intent through the splash delay into BaseActivity, prints the title, tab
 * labels and first page, and then waits for the home fragment's rows from the server. The second
 * test starts BaseActivity directly with a "page_count" extra and walks the three tabs. Both rely
 * on AppTestBase for waitFor.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Launch and the main screen. Run alone it is the README's start: it prints what the main screen shows. */
public class MainScreenTest extends AppTestBase {

  @Test
  public void launcherIntentReachesMainScreenAfterSplash() throws Exception {
    // getLaunchIntentForPackage resolves the manifest's launcher entry, so the assertion after
    // setup proves that SplashActivity is that entry.
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.nordelix.ziti");
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    // The two idle steps bracket the splash delay. Nothing has started at 1400 ms and BaseActivity
    // has started by 1600 ms, so a delay outside that window fails one of the two checks.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
    assertEquals(null, shadowOf(splash).getNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(BaseActivity.class.getName(), next.getComponent().getClassName());
    // A pass through the splash raises the "count" preference, so a fresh run goes from the
    // default 0 to 1.
    SharedPreferences countPrefs = splash.getSharedPreferences("count", 0);
    assertEquals(1, countPrefs.getInt("count", 0));

    // The intent the splash produced is reused, so BaseActivity sees the same extras it gets in
    // the app.
    BaseActivity main = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
    ViewPager pager = (ViewPager) main.findViewById(R.id.base_pager);
    System.out.println("Main screen: " + main.getActionBar().getTitle() + " | tabs: "
        + ((TextView) main.findViewById(R.id.tab_home)).getText() + " / "
        + ((TextView) main.findViewById(R.id.tab_classic)).getText() + " / "
        + ((TextView) main.findViewById(R.id.tab_local)).getText()
        + " | current page: " + pager.getCurrentItem() + " ("
        + ((MainPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getClass().getSimpleName() + ")");
    HomeFragment home = main.homeFragment;
    // The home rows arrive asynchronously, so the print waits until both the adapter and the zone
    // list exist.
    waitFor(() -> home.adapter != null && !home.zones.isEmpty());
    System.out.println("Home tab rows from the server: " + HomeTabTest.titles(home));
    assertEquals(3, pager.getAdapter().getCount());
    assertEquals(0, pager.getCurrentItem());
  }

  @Test
  public void tabsSwitchPagesAndPageCountPicksTheFirst() {
    // "page_count" picks the first page shown: 2 opens the last of the three pages instead of page
    // 0.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("page_count", 2);
    BaseActivity main = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    ViewPager pager = (ViewPager) main.findViewById(R.id.base_pager);
    assertEquals(2, pager.getCurrentItem());
    // Each tab click must move the pager to the page whose fragment the activity keeps in the
    // matching field.
    main.findViewById(R.id.tab_home).performClick();
    assertEquals(main.homeFragment, ((MainPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()));
    main.findViewById(R.id.tab_classic).performClick();
    assertEquals(main.classifyFragment, ((MainPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()));
    main.findViewById(R.id.tab_local).performClick();
    assertEquals(main.localAdFragment, ((MainPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()));
  }
}
