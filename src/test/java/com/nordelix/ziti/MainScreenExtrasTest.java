/*
 * Checks BaseActivity's extra behaviour on launch: tab_clear emptying the image caches, the six
 * drawer rows, the rating dialog driven by the good_count preference, the exit dialog that embeds
 * the ad view, and the start-up work of font copying, busybox, version check and root prompt.
 * launch builds a fresh activity each time, while preferences carry over between launches within
 * one test. shownDialog finds a showing custom dialog by its title text, and shownGoodDialog finds
 * the showing CustomDialog.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordelix.ziti.core.MemoryImageCache;
import com.nordelix.ziti.utils.NameHasher;
import com.nordelix.ziti.utils.StoragePaths;
import com.nordelix.ziti.view.CustomDialog;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** BaseActivity's tab_clear, drawer, rating prompt, exit dialog and start-up work. */
public class MainScreenExtrasTest extends AppTestBase {

  private static BaseActivity launch() {
    return Robolectric.buildActivity(BaseActivity.class).setup().get();
  }

  private static SharedPreferences prefs() {
    return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
  }

  /** The showing AdDialog (dialog_custom) with this title, or null. */
  private static Dialog shownDialog(String title) {
    // getShownDialogs also lists dialogs since dismissed, so isShowing filters them, and dialogs
    // without the title view are skipped.
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      TextView t = (TextView) d.findViewById(R.id.custom_dialog_title);
      if (d.isShowing() && t != null && title.equals(t.getText().toString())) return d;
    }
    return null;
  }

  private static CustomDialog shownGoodDialog() {
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      if (d instanceof CustomDialog && d.isShowing()) return (CustomDialog) d;
    }
    return null;
  }

  @Test
  public void tabClearEmptiesDiskAndMemoryImageCaches() throws Exception {
    final BaseActivity main = launch();
    waitFor(new Callable<Boolean>() {
      public Boolean call() {
        // Waits until the ad view exists and its image is set, by which point the image is also
        // cached on disk.
        return main.adView != null && ((ImageView) main.adView.findViewById(R.id.ad_imageview)).getDrawable() != null;
      }
    });
    String url = main.adData.getImgUrl();
    // The path from /ad/ on is the key the server counts hits by.
    String path = url.substring(url.indexOf("/ad/"));
    File cached = new File(StoragePaths.cacheDir, NameHasher.hash(url));
    assertTrue(cached.exists());
    int hits = server.hits(path);
    MemoryImageCache.getInstance().get(url);
    // A memory cache hit must not fetch again, so the hit count stays the same.
    assertEquals(hits, server.hits(path));

    main.findViewById(R.id.tab_clear).performClick();
    assertFalse(cached.exists());
    assertNotNull(MemoryImageCache.getInstance().get(url));
    // After tab_clear the disk file is gone, and the next get still returns a bitmap but costs
    // exactly one more server hit, so the memory cache was emptied too.
    assertEquals(hits + 1, server.hits(path));
  }

  @Test
  public void drawerRowsOpenTheirScreens() {
    BaseActivity main = launch();
    ListView list = (ListView) main.findViewById(R.id.left_drawer);
    assertEquals(6, list.getAdapter().getCount());
    String[] opened = new String[6];
    for (int i = 0; i < 6; i++) {
      list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
      Intent next = shadowOf(main).getNextStartedActivity();
      // Row 4 shares through a chooser instead of starting a component, so no class name is
      // recorded for it.
      if (i == 4) {
        assertEquals(Intent.ACTION_CHOOSER, next.getAction());
        Intent share = next.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(main.getString(R.string.share_content_app), share.getStringExtra(Intent.EXTRA_TEXT));
      } else {
        opened[i] = next.getComponent().getClassName();
      }
    }
    assertEquals(SearchActivity.class.getName(), opened[0]);
    assertEquals(HelpActivity.class.getName(), opened[1]);
    assertEquals(QuestionActivity.class.getName(), opened[2]);
    assertEquals("com.umeng.fb.ConversationActivity", opened[3]);
    assertEquals(AboutActivity.class.getName(), opened[5]);
  }

  @Test
  public void secondLaunchAsksForRatingOthersDoNot() {
    launch();
    assertNull(shownGoodDialog());
    // The first launch shows no dialog and sets good_count to 1.
    assertEquals(1, prefs().getInt("good_count", 0));

    BaseActivity second = launch();
    CustomDialog good = shownGoodDialog();
    // The second launch shows the rating dialog; its positive button opens a market search for
    // this package and closes the dialog.
    good.findViewById(R.id.dia_good_haoping).performClick();
    Intent market = shadowOf(second).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, market.getAction());
    assertEquals("market://search?q=pname:com.nordelix.ziti", market.getDataString());
    assertFalse(good.isShowing());

    launch();
    // A third launch shows nothing.
    assertNull(shownGoodDialog());

    // Setting good_count back to 1 makes the next launch show the dialog again; declining closes
    // it and starts nothing.
    prefs().edit().putInt("good_count", 1).commit();
    BaseActivity again = launch();
    good = shownGoodDialog();
    good.findViewById(R.id.dia_good_jujue).performClick();
    assertFalse(good.isShowing());
    assertNull(shadowOf(again).getNextStartedActivity());
  }

  @Test
  public void backShowsExitDialogWithAd() {
    BaseActivity main = launch();
    // Runs queued main-thread work so adView and adData are set before back is pressed.
    shadowOf(Looper.getMainLooper()).idle();
    main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    Dialog exit = shownDialog("退出程序吗?");
    ViewGroup content = (ViewGroup) exit.findViewById(R.id.custom_dia_content);
    assertEquals(main.adView, content.getChildAt(0));
    // Showing the dialog must record adView as the ad's exposed view.
    assertEquals(main.adView, main.adData.lastExposedView);
    NativeADDataRef shownAd = main.adData;
    // button2 closes the dialog without counting an ad click or finishing the activity.
    exit.findViewById(R.id.custom_dialog_button2).performClick();
    assertEquals(0, shownAd.clickCount);
    assertFalse(exit.isShowing());
    assertFalse(main.isFinishing());

    main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    exit = shownDialog("退出程序吗?");
    assertEquals("退出", ((TextView) exit.findViewById(R.id.custom_dialog_button1)).getText().toString());
    // button1 closes the dialog and finishes the activity.
    exit.findViewById(R.id.custom_dialog_button1).performClick();
    assertFalse(exit.isShowing());
    assertTrue(main.isFinishing());
  }

  @Test
  public void startUpInstallsFontsAsksForRootAndChecksForUpdate() throws Exception {
    // The hit count is read before launch, so only a new version request satisfies the wait.
    final int versionHits = server.hits("/version");
    final BaseActivity main = launch();
    // Start-up work runs in the background; the wait needs the 提示 prompt, a version request and
    // busybox in filesDir.
    waitFor(new Callable<Boolean>() {
      public Boolean call() {
        return shownDialog("提示") != null && server.hits("/version") > versionHits
            && new File(main.getFilesDir(), "busybox").exists();
      }
    });
    // The copied DroidSans.ttf must be non-empty and ptime set to a positive value.
    assertTrue(new File(StoragePaths.fontDir + "DroidSans.ttf").length() > 0);
    assertTrue(prefs().getLong("ptime", 0) > 0);
    // No root here: handler 10 carries false and leaves "first_no_root"; true clears it.
    assertFalse(prefs().contains("first_no_root"));
    main.handler.obtainMessage(10, Boolean.TRUE).sendToTarget();
    // The message is handled on the main looper, so idle runs it before the preference is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(prefs().getBoolean("first_no_root", true));

    Dialog root = shownDialog("提示");
    final String url = main.getString(R.string.One_Root_Download_Url);
    final int toolHits = server.hits("/app/oneroot.apk");
    // button1 closes the prompt and starts a download of the url in One_Root_Download_Url into
    // downloadDir, saved under NameHasher.hash of that url.
    root.findViewById(R.id.custom_dialog_button1).performClick();
    assertFalse(root.isShowing());
    waitFor(new Callable<Boolean>() {
      public Boolean call() {
        return server.hits("/app/oneroot.apk") > toolHits && new File(StoragePaths.downloadDir, NameHasher.hash(url)).exists();
      }
    });
  }
}
