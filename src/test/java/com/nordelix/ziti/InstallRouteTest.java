/*
 * Drives DetailActivity's install button through the brand and root routes, using packages fetched
 * from the test server into apkDir. The helpers chain. download saves a package as typeId.apk.
 * openAndInstall starts the detail screen with the extras the home list sends, taps 安装, and hands
 * off to confirm, which checks the dialog's title and message and accepts it. installServedPackage
 * then checks the installer intent and registers the parsed package with the shadow PackageManager
 * before a pause and resume. Brand, root flag, system font folder and installTimer are static
 * state on other classes, so the @After method puts them back after every test.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.nordelix.ziti.net.NetworkUtils;
import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.utils.NameHasher;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

/**
 * The install routes FontInstallTask picks by brand and root, each started from the detail screen's
 * 安装 dialog with a downloaded font package. The Huawei route writes /data/skin/fonts and is not run here.
 */
public class InstallRouteTest extends AppTestBase {
  /**
   * NAME is both the font_name extra and the message every install dialog must show.
   */
  private static final String NAME = "浪漫雅圆";
  /**
   * Captured per instance before a test changes them, so restore can put the originals back.
   */
  private final String systemFontDir = StoragePaths.systemFontDir;
  private final String deviceBrand = DetailActivity.deviceBrand;

  @After
  public void restore() {
    // hasRoot is reset to false rather than to a saved value, so each test starts unrooted.
    AppConfig.hasRoot = false;
    StoragePaths.systemFontDir = systemFontDir;
    DetailActivity.deviceBrand = deviceBrand;
    // Cancelling the timer keeps a pending install timeout from running into the next test.
    if (DetailActivity.installTimer != null) DetailActivity.installTimer.cancel();
  }

  @Test
  public void samsungInstallsServedPackageAndReportsWhenItShowsUp() throws Exception {
    // This test sets the brand through ShadowBuild, while the next one sets
    // DetailActivity.deviceBrand directly.
    ShadowBuild.setBrand("samsung");
    String url = "http://cdn.fonts.example/resource/font/chs/lmyy.apk";
    // typeId 501 names the saved file 501.apk; the last argument is the button text expected while
    // the install runs.
    ActivityController<DetailActivity> detail = installServedPackage(501, url, R.string.detail_dia_sam, "三星官方系统需要安装字体文件...");
    assertEquals("com.nordelix.font.lmyy", DetailActivity.packageName);
    // After resume finds the package, two activities start in order: the font settings screen,
    // then a component of the installed font package.
    assertEquals("com.android.settings.flipfont.FontListProgressActivity",
        nextStarted(detail).getComponent().getClassName());
    assertEquals("com.nordelix.font.lmyy", nextStarted(detail).getComponent().getPackageName());
    // Polls the server's recorded reports for one of type "3" naming this url.
    waitFor(() -> server.reports().stream().anyMatch(r -> "3".equals(r.get("type")) && url.equals(r.get("url"))));
    // The canDisscuss preference must be set by the end of the install.
    assertTrue(PreferenceManager.getDefaultSharedPreferences(detail.get()).getBoolean("canDisscuss", false));
  }

  @Test
  public void oppoInstallsServedPackageAndStopsTheTimeout() throws Exception {
    DetailActivity.deviceBrand = "OPPO";
    String url = "http://cdn.fonts.example/resource/font/chs/sjbrslg.apk";
    ActivityController<DetailActivity> detail = installServedPackage(505, url, R.string.detail_dia_oppo, "Color OS系统需要安装字体文件...");
    assertEquals("com.nordelix.font.sjbrslg", DetailActivity.packageName);
    waitFor(() -> "字体apk安装成功,需到设置界面进行设置...".equals(DetailActivity.installButton.getText().toString()));
    // Timer.schedule throws IllegalStateException on a cancelled timer, so this shows the install
    // timeout was cancelled.
    assertThrows(IllegalStateException.class, () -> DetailActivity.installTimer.schedule(new TimerTask() {
      public void run() {}
    }, 1000L));
    assertEquals("com.nordelix.font.sjbrslg", nextStarted(detail).getComponent().getPackageName());
  }

  @Test
  public void vivoExportsTxjIntoFontFolder() throws Exception {
    ShadowBuild.setBrand("vivo");
    ShadowBuild.setModel("vivo X9");
    // The export folder must exist beforehand, so it is created under rootDir.
    File folder = new File(StoragePaths.rootDir + "/字体");
    folder.mkdirs();
    download(502, url(502));
    openAndInstall(502, url(502), R.string.detail_dia_vivo);
    waitFor(() -> "字体安装完成,请去设置".equals(DetailActivity.installButton.getText().toString()));
    File txj = new File(folder, NAME + ".txj");
    // A TreeSet sorts the entry names, so the string check below does not depend on zip order.
    TreeSet<String> names = new TreeSet<String>();
    try (ZipFile zip = new ZipFile(txj)) {
      for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) names.add(e.nextElement().getName());
      String xml = new String(zip.getInputStream(zip.getEntry(NAME + ".xml")).readAllBytes(), "UTF-8");
      assertTrue(xml, xml.contains("<name>" + NAME + "</name>") && xml.contains("<file>" + NAME + ".ttf</file>"));
    }
    // Four entries are expected: the ttf, the xml, and the preview and thumb jpgs, in sorted
    // order.
    assertEquals("[" + NAME + ".ttf, " + NAME + ".xml, " + NAME + "_preview.jpg, " + NAME + "_thumb.jpg]", names.toString());
    txj.delete();
    folder.delete();
  }

  @Test
  public void rootRouteBuildsCommandAndFailsWithoutSuAndRefusesBrokenPackage() throws Exception {
    // With hasRoot true the root route is taken, whose dialog title is detail_dia_root.
    AppConfig.hasRoot = true;
    File apk = new File(StoragePaths.apkDir + "503.apk");
    apk.getParentFile().mkdirs();
    // A file that is not a zip sits where download would put 503.apk, so the first install must
    // end in the failure text.
    Files.write(apk.toPath(), "not a zip".getBytes());
    openAndInstall(503, url(503), R.string.detail_dia_root);
    waitFor(() -> "安装字体失败(字体损坏，请删除重新下载)".equals(DetailActivity.installButton.getText().toString()));

    // A good package; the system font folder (a temp folder standing in for /system/fonts) has this font.
    File fonts = Files.createTempDirectory("systemfonts").toFile();
    // An empty file named after the font is created in a temporary folder, and systemFontDir is
    // pointed at it.
    new FileOutputStream(new File(fonts, NAME + ".ttf")).close();
    StoragePaths.systemFontDir = fonts.getPath();
    // A real package replaces the broken file; the detail screen is still open, so its button is
    // tapped again.
    download(503, url(503));
    DetailActivity.installButton.performClick();
    confirm(R.string.detail_dia_root);
    waitFor(() -> "安装字体失败,点击重新安装".equals(DetailActivity.installButton.getText().toString()));
    String files = RuntimeEnvironment.getApplication().getFilesDir().getPath();
    // The package's font.ttf is unpacked into a hidden folder under rootDir/zhiqufont named by
    // NameHasher.hash of "503.apk".
    String ttf = StoragePaths.rootDir + "/zhiqufont/." + NameHasher.hash("503.apk") + "/font.ttf";
    // The command first makes the busybox in filesDir executable and remounts /system writable,
    // then copies the unpacked ttf over DroidSansFallback.ttf.
    assertTrue(DetailActivity.chmodCommand, DetailActivity.chmodCommand.startsWith("chmod 777 " + files + "/busybox;"
        + files + "/busybox mount -o remount rw /system;"));
    assertTrue(DetailActivity.chmodCommand.contains("cat '" + ttf + "' > /system/fonts/DroidSansFallback.ttf;"));
    // The unpacked ttf and an executable busybox must both exist even though the install failed,
    // and lastStatus ends at -1.
    assertTrue(new File(ttf).exists() && new File(files, "busybox").canExecute());
    assertEquals(-1, DetailActivity.lastStatus);
  }

  @Test
  public void notRootedGetsRootPrompt() throws Exception {
    download(504, url(504));
    openAndInstall(504, url(504), R.string.detail_dia_root);
    // confirm reset the shadow's latest dialog, so a non-null one here is the prompt shown after
    // confirming.
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("提示", shadowOf(prompt).getTitle().toString());
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.public_dialog_root),
        shadowOf(prompt).getMessage().toString());
  }

  /**
   * Installs the font package the server serves at url through the system installer, then comes back to
   * the detail screen with the package that the parser named installed.
   */
  private static ActivityController<DetailActivity> installServedPackage(int typeId, String url, int dialogText,
      String waiting) throws Exception {
    File apk = download(typeId, url);
    ActivityController<DetailActivity> detail = openAndInstall(typeId, url, dialogText);
    waitFor(() -> waiting.equals(DetailActivity.installButton.getText().toString()));
    Intent installer = nextStarted(detail);
    assertEquals(Intent.ACTION_VIEW, installer.getAction());
    assertEquals("application/vnd.android.package-archive", installer.getType());
    assertEquals(apk.getPath(), installer.getData().getPath());
    PackageInfo font = new PackageInfo();
    // The package name DetailActivity read from the apk is registered with the shadow
    // PackageManager, and pause then resume let the activity see it as installed.
    font.packageName = DetailActivity.packageName;
    shadowOf(detail.get().getPackageManager()).installPackage(font);
    detail.pause().resume();
    return detail;
  }

  /** Fetches the font package from the server to apkDir + typeId + ".apk", where 下载 leaves it. */
  private static File download(int typeId, String url) {
    // apkDir is joined without a separator, so it must already end with one.
    File apk = new File(StoragePaths.apkDir + typeId + ".apk");
    // The download must report success, or the test stops here.
    assertTrue(NetworkUtils.download(url, apk));
    return apk;
  }

  private static String url(int typeId) {
    // Each typeId gets its own server path, such as t503.apk for 503.
    return "http://cdn.fonts.example/resource/font/chs/t" + typeId + ".apk";
  }

  /** Opens the font's detail screen as the home list does, taps 安装 and confirms the brand's install dialog. */
  private static ActivityController<DetailActivity> openAndInstall(int typeId, String url, int dialogText) throws Exception {
    // The size extra is the server's figure for the same url.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
        .putExtra("zip_url", url).putExtra("font_name", NAME)
        .putExtra("type_id", typeId).putExtra("font_size", server.packageSize(url));
    ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class, intent).setup();
    assertEquals("安装", DetailActivity.installButton.getText().toString());
    DetailActivity.installButton.performClick();
    confirm(dialogText);
    return detail;
  }

  private static void confirm(int dialogText) throws Exception {
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(RuntimeEnvironment.getApplication().getString(dialogText), shadowOf(dialog).getTitle().toString());
    assertEquals(NAME, shadowOf(dialog).getMessage().toString());
    // Clearing the shadow's latest dialog before the click lets later checks tell a new dialog
    // from this one.
    ShadowAlertDialog.reset();
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    waitFor(() -> !dialog.isShowing());
  }

  private static Intent nextStarted(ActivityController<DetailActivity> detail) throws Exception {
    // peek leaves the intent queued, so the following get returns it; intents come back in start
    // order.
    waitFor(() -> shadowOf(detail.get()).peekNextStartedActivity() != null);
    return shadowOf(detail.get()).getNextStartedActivity();
  }
}
