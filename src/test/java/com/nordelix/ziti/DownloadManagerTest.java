/*
 * Drives the download manager and DIY font screens end to end under Robolectric, against the test
 * server and the waitFor polling inherited from AppTestBase. The first test queues a font through
 * DownloadManager and waits until its task stops running. It then opens DownloadManagerActivity
 * and walks its finished list: the row text, the theme-manager link, the installer intent, and a
 * delete that must clear the file, the row and the provider record. The second test writes a
 * half-done row straight into DownloadProvider and pushes progress updates through the
 * ContentResolver, reading the percentage back from the adapter. The third copies a bundled ttf
 * into the Diy folder and follows it from DiyActivity into DetailActivity's install dialog.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nordelix.ziti.bean.DownloadTask;
import com.nordelix.ziti.download.download.DownloadManager;
import com.nordelix.ziti.download.download.DownloadProvider;
import com.nordelix.ziti.model.FontInfo;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The download manager and the DIY fonts, both opened from the local tab's tiles. */
public class DownloadManagerTest extends AppTestBase {

  @Test
  public void listsFinishedDownloadThenInstallsAndDeletesIt() throws Exception {
    final String url = "http://cdn.fonts.example/resource/font/chs/lihei.apk";
    // The FontInfo id "88" is the key isRunning checks and the name of the 88.apk file under
    // apkDir that the install and delete steps assert on; the url is also what server.packageSize
    // is asked about.
    DownloadManager.getInstance(RuntimeEnvironment.getApplication()).addTask(new FontInfo("88", "俪黑", "ziti", "",
        url, "19", "222222", "2012-12-1", "", "", "", "0", "", "youxi", "", "", "  ", ""));
    final File apk = new File(StoragePaths.apkDir + "88.apk");
    // The download runs in the background, so the manager screen is only built once the task has
    // ended and its row can be listed as finished.
    waitFor(() -> !DownloadManager.isRunning("88"));

    final DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), DownloadManagerActivity.class)).setup().get();
    final ListView finished = (ListView) manager.findViewById(R.id.finish_listview);
    // The adapter is filled asynchronously after setup, so its count is polled rather than checked
    // once.
    waitFor(() -> finished.getAdapter().getCount() == 1);
    View row = finished.getAdapter().getView(0, null, finished);
    assertEquals("俪黑", ((TextView) row.findViewById(R.id.font_name)).getText().toString());
    // The size column is compared with the server's own figure for this url, not with a literal.
    assertEquals(server.packageSize(url), ((TextView) row.findViewById(R.id.font_size)).getText().toString());
    // With the only task finished, the downloading list is empty and shows its placeholder, while
    // the finished placeholder stays hidden.
    assertEquals(View.VISIBLE, manager.findViewById(R.id.downloading_nothing_txt).getVisibility());
    assertEquals(View.GONE, manager.findViewById(R.id.downloadfinish_nothing_txt).getVisibility());
    // The banner ad view must be the first child of the ad container once setup ends.
    assertEquals(manager.bannerView, manager.adContainer.getChildAt(0));

    // The theme-manager link.
    manager.findViewById(R.id.download_yingyongbao).performClick();
    // button1 of the custom dialog confirms; the theme manager is checked by component class name
    // only.
    ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_button1).performClick();
    assertEquals("com.android.thememanager.ThemeResourceTabActivity",
        shadowOf(manager).getNextStartedActivity().getComponent().getClassName());

    // A finished font: 安装 hands the package to the installer, 删除 removes row and file.
    finished.performItemClick(row, 0, 0);
    // Tapping a finished row opens the custom dialog; button1 (安装) must start the installer with
    // the package MIME type and the 88.apk file as data.
    ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_button1).performClick();
    Intent installer = shadowOf(manager).getNextStartedActivity();
    assertEquals("application/vnd.android.package-archive", installer.getType());
    assertEquals(apk.getPath(), installer.getData().getPath());
    // A second tap reopens the dialog; button2 (删除) must close it and delete the apk at once,
    // since the file check runs without waiting.
    finished.performItemClick(row, 0, 0);
    Dialog dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.custom_dialog_button2).performClick();
    assertFalse(dialog.isShowing());
    assertFalse(apk.exists());
    // The row list and its placeholder update asynchronously, so only the count is polled.
    waitFor(() -> finished.getAdapter().getCount() == 0);
    assertEquals(View.VISIBLE, manager.findViewById(R.id.downloadfinish_nothing_txt).getVisibility());
    // The provider must hold no rows afterwards, so the delete removes the database record as well
    // as the list row and file.
    Cursor rows = manager.getContentResolver().query(DownloadProvider.downloadUri, null, null, null, null);
    assertEquals(0, rows.getCount());
    rows.close();
  }

  @Test
  public void largeDownloadShowsItsPercentThroughEveryRebuild() throws Exception {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    ContentValues row = new ContentValues();
    row.put("file_app_id", "71");
    row.put("filename", "瑜卤允浩体");
    row.put("fileurl", "http://cdn.fonts.example/resource/font/chs/yht.apk");
    row.put("filetotalsize", 60000000);
    row.put("filedownloadsize", 30000000);
    row.put("finished", 0);
    // Seeds the provider with an unfinished task at 30000000 of 60000000 bytes, without running
    // any download.
    resolver.insert(DownloadProvider.downloadUri, row);
    DownloadManagerActivity manager = Robolectric.buildActivity(DownloadManagerActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), DownloadManagerActivity.class)).setup().get();
    ListView downloading = (ListView) manager.findViewById(R.id.downlaod_listview);
    // The shown value is the task's getProgress string: 30000000 / 60000000 gives "50".
    waitFor(() -> "50".equals(progress(downloading)));
    // A progress write reaches the throttled observer, one that also writes finished the list observer.
    ContentValues progress = new ContentValues();
    progress.put("filedownloadsize", 45000000);
    // 45000000 / 60000000 gives "75"; this update carries only the size column.
    resolver.update(DownloadProvider.downloadUri, progress, "file_app_id=?", new String[] {"71"});
    waitFor(() -> "75".equals(progress(downloading)));
    progress.put("filedownloadsize", 54000000);
    progress.put("finished", 0);
    // Setting lastUpdateTime to now puts this write inside the throttle window, so it reaches the
    // list only because it also writes finished; 54000000 / 60000000 gives "90".
    manager.lastUpdateTime = System.currentTimeMillis();
    resolver.update(DownloadProvider.downloadUri, progress, "file_app_id=?", new String[] {"71"});
    waitFor(() -> "90".equals(progress(downloading)));
  }

  /**
   * Returns the single row's progress, or null while the list holds zero or several rows, so
   * waitFor keeps polling until exactly one task is shown.
   */
  private static String progress(ListView list) {
    return list.getAdapter().getCount() == 1 ? ((DownloadTask) list.getAdapter().getItem(0)).getProgress() : null;
  }

  @Test
  public void diyListsTtfOnStorageAndOpensItAsLocalFont() throws Exception {
    // The ttf goes under rootDir/Diy, the folder the DIY screen lists; mkdirs covers a fresh
    // storage root.
    File ttf = new File(StoragePaths.rootDir, "Diy/手写体.ttf");
    ttf.getParentFile().mkdirs();
    // Files.copy throws if the target already exists, and the file is only deleted at the end of a
    // passing run.
    Files.copy(Paths.get("src/main/assets/fonts/font.ttf"), ttf.toPath());
    DiyActivity diy = Robolectric.buildActivity(DiyActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), DiyActivity.class)).setup().get();
    final ListView list = (ListView) diy.findViewById(R.id.diy_listview);
    waitFor(() -> list.getAdapter().getCount() > 0);
    // Other ttf files may also sit in Diy, so the row is found by name; the loop has no bound and
    // needs the file to be listed.
    int position = 0;
    while (!"手写体.ttf".equals(list.getAdapter().getItem(position))) position++;
    // The click passes the position as both position and id.
    list.performItemClick(null, position, position);
    Intent open = shadowOf(diy).getNextStartedActivity();
    assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
    // The intent must carry the localziti flag and the ttf's own path as apk_path.
    assertTrue(open.getBooleanExtra("localziti", false));
    assertEquals(ttf.getPath(), open.getStringExtra("apk_path"));

    Robolectric.buildActivity(DetailActivity.class, open).setup();
    // installButton and fontLayout are static fields of DetailActivity, read after the activity is
    // set up.
    assertEquals(View.VISIBLE, DetailActivity.installButton.getVisibility());
    // No preview ttf: the sample lines show after the 5 s fallback.
    waitFor(() -> DetailActivity.fontLayout.getVisibility() == View.VISIBLE);
    DetailActivity.installButton.performClick();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // The dialog uses the root-route title, and its message is the file name without .ttf.
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.detail_dia_root), shadowOf(dialog).getTitle().toString());
    assertEquals("手写体", shadowOf(dialog).getMessage().toString());
    // Deletes the copied ttf so the next run's copy finds no target; this line is skipped when an
    // assertion fails earlier.
    ttf.delete();
  }
}
