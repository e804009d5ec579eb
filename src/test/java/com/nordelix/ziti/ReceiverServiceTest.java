/*
 * Checks the unlock reminder and the APK download service. unlockAfterDays backdates the "ptime"
 * preference, sends the user-present broadcast and drains the main looper, so the manifest's
 * receiver acts before the notification checks. The download test starts DownloadService and waits
 * for the install screen it launches before checking the file and the notification.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.nordelix.ziti.service.DownloadService;
import com.nordelix.ziti.utils.NameHasher;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** NotifyReceiver on unlocking the phone; DownloadService. */
public class ReceiverServiceTest extends AppTestBase {
  /**
   * One day in milliseconds, 86,400,000. It is a long so that days * DAY is computed in long
   * arithmetic.
   */
  private static final long DAY = 24L * 60 * 60 * 1000;

  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

  @Test
  public void unlockRemindsOfNewFontsOnlyAfterThreeDays() {
    // One day since the last opening is below the three-day threshold, so nothing is posted. Four
    // days is past the threshold.
    unlockAfterDays(1);
    assertEquals(0, shadowOf(notifications).size());

    unlockAfterDays(4);
    // The reminder is posted under id 1024, and tapping it opens the launcher activity, which is
    // the splash.
    Notification n = shadowOf(notifications).getNotification(1024);
    Intent open = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), open.getComponent());
    assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
  }

  @Test
  public void downloadServiceDownloadsTheApkWithNotification() throws Exception {
    // Fails early if the manifest does not declare DownloadService.
    app.getPackageManager().getServiceInfo(new ComponentName(app, DownloadService.class), 0);
    final String url = "http://cdn.apps.example/apk/wallpaper.apk";
    Intent intent = new Intent(app, DownloadService.class)
        .putExtra("name", "壁纸大全").putExtra("url", url).putExtra("packageName", "com.example.wallpaper");
    Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    final File apk = new File(StoragePaths.downloadDir, NameHasher.hash(url));
    // Launching the install screen is the service's last visible step, so once it appears, the
    // file and the notification can be checked.
    waitFor(new Callable<Boolean>() {
      public Boolean call() { return shadowOf(app).peekNextStartedActivity() != null; }
    });
    assertTrue(apk.length() > 0);
    Intent install = shadowOf(app).getNextStartedActivity();
    assertEquals(Uri.fromFile(apk), install.getData());
    // The notification is keyed by the URL's hashCode, so each download URL gets its own
    // notification.
    Notification n = shadowOf(notifications).getNotification(url.hashCode());
    assertEquals("壁纸大全", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals(install.getData(), shadowOf(n.contentIntent).getSavedIntent().getData());
  }

  /** "ptime" (the last opening) was the given days ago; the phone is unlocked (the broadcast the manifest registers for). */
  private void unlockAfterDays(int days) {
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putLong("ptime", System.currentTimeMillis() - days * DAY).commit();
    app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
    // idle runs the queued broadcast, so the receiver has acted before the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
