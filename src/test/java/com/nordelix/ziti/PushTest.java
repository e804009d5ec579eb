/*
 * Exercises PushMessageService end to end. A JSON message of candidate apps is delivered as a
 * service start intent. The test reads dismissals from UTrack, notifications from the shadow
 * NotificationManager, per-package counts from preferences and install reports from the test
 * server. The steps must run in order, because each push changes the counts and notifications the
 * next one is judged by: off Wi-Fi nothing is shown, on Wi-Fi FRESH is picked, a list with no
 * eligible app is dismissed, and FRESH is picked again. install then drives the manifest's
 * package-added receiver.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.gdt.PrefUtils;
import com.nordelix.ziti.service.PushMessageService;
import com.nordelix.ziti.utils.NameHasher;
import com.nordelix.ziti.utils.StoragePaths;
import com.umeng.message.UTrack;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A push message through PushMessageService picks an app, downloads it, notifies and counts; its install is reported. */
public class PushTest extends AppTestBase {
  /**
   * FRESH is the only candidate that is neither installed nor already counted three times, so
   * every successful push must pick it.
   */
  private static final String FRESH = "com.example.reader";
  private static final String THRICE = "com.example.thrice";
  private static final String INSTALLED = "com.example.installed";
  private static final String APK = "http://cdn.apps.example/apk/reader.apk";

  private final Application app = RuntimeEnvironment.getApplication();
  private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
  private final UTrack track = UTrack.getInstance(app);

  @Test
  public void pushPicksDownloadsNotifiesCountsAndReportsInstall() throws Exception {
    // getServiceInfo throws NameNotFoundException when the manifest does not declare the service,
    // so the test fails here rather than running an undeclared service.
    app.getPackageManager().getServiceInfo(new ComponentName(app, PushMessageService.class), 0);
    PackageInfo installed = new PackageInfo();
    installed.packageName = INSTALLED;
    shadowOf(app.getPackageManager()).installPackage(installed);
    // THRICE is marked as shown with a count of 3, which makes the picker skip it. The later check
    // that its count is still 3 confirms it was never pushed.
    PreferenceManager.getDefaultSharedPreferences(app).edit()
        .putBoolean("push_show_pname_" + THRICE, true).putInt("push_show_pname_count_" + THRICE, 3).commit();
    String all = message(INSTALLED, THRICE, FRESH);

    // Not on Wi-Fi (Robolectric's default network is mobile): the message is dismissed
    final int dismissed = track.dismissedCount;
    push(all);
    waitFor(new Callable<Boolean>() {
      public Boolean call() { return track.dismissedCount == dismissed + 1; }
    });
    // The dismissal has already happened by the end of the wait, so no notification may exist at
    // this point.
    assertEquals(0, shadowOf(notifications).size());

    ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    push(all);
    waitForPushCount(1);
    assertEquals(1, shadowOf(notifications).size());
    Notification n = shadowOf(notifications).getAllNotifications().get(0);
    assertEquals("title " + FRESH, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("content " + FRESH, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    // The APK is stored in the download directory under a name hashed from its URL, and the
    // notification's content intent points at that file.
    File apk = new File(StoragePaths.downloadDir, NameHasher.hash(APK));
    assertTrue(apk.length() > 0);
    assertEquals(Uri.fromFile(apk), shadowOf(n.contentIntent).getSavedIntent().getData());

    // Only an installed app and one pushed three times: nothing is picked
    push(message(INSTALLED, THRICE));
    waitFor(new Callable<Boolean>() {
      public Boolean call() { return track.dismissedCount == dismissed + 2; }
    });
    // An app pushed once is pushed again
    push(all);
    waitForPushCount(2);
    assertEquals(2, shadowOf(notifications).size());
    // The second push of FRESH raises its count to 2 while THRICE's count stays at 3, which shows
    // the repeat went to FRESH.
    assertEquals(3, PrefUtils.getInt(app, "push_show_pname_count_" + THRICE));

    // The install of an app not pushed is not reported, that of the pushed one is
    install("com.example.other");
    install(FRESH);
    waitFor(new Callable<Boolean>() {
      public Boolean call() { return server.reports().size() > 0; }
    });
    List<Map<String, String>> reports = server.reports();
    assertEquals(1, reports.size());
    assertEquals(FRESH, reports.get(0).get("url"));
  }

  private static String message(String... packages) throws Exception {
    JSONArray apps = new JSONArray();
    for (String p : packages) {
      apps.put(new JSONObject().put("pname", p).put("name", p)
          .put("download_url", p.equals(FRESH) ? APK : "http://cdn.apps.example/apk/" + p + ".apk")
          .put("ntf_icon_url", "http://cdn.apps.example/push/" + p + "_icon.png")
          .put("ntf_banner_url", "http://cdn.apps.example/push/" + p + "_banner.jpg")
          .put("ntf_title", "title " + p).put("ntf_content", "content " + p));
    }
    // The app list is stored as a JSON string inside "custom", not as an array, so the receiving
    // side has to parse it a second time.
    return new JSONObject().put("body", new JSONObject().put("custom", apps.toString())).toString();
  }

  /** Delivers the message as the push SDK does: an intent to the registered push service with the message in "body". */
  private void push(String body) {
    Intent intent = new Intent(app, PushMessageService.class).putExtra("body", body);
    // Flags 0 and start id 1 mimic a first start. Each call builds a fresh service instance.
    Robolectric.buildService(PushMessageService.class, intent).create().startCommand(0, 1);
  }

  /** Waits until NotificationTask, after posting its notification, has counted the push of FRESH. */
  private void waitForPushCount(final int count) throws Exception {
    waitFor(new Callable<Boolean>() {
      public Boolean call() { return PrefUtils.getInt(app, "push_show_pname_count_" + FRESH) == count; }
    });
  }

  /** The system's broadcast when a package is installed, handed to each receiver the manifest registers for it. */
  private void install(String packageName) throws Exception {
    Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName));
    List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(added, 0);
    // Exactly one receiver must be registered. It is instantiated by reflection and called
    // directly, outside Robolectric's broadcast delivery.
    assertEquals(1, receivers.size());
    ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, added);
  }
}
