/*
 * The first test starts DetailActivity with the extras the home list sends and follows the whole
 * flow. It covers the preview typeface loading, the root prompt, the package download into apkDir
 * with its provider row and button texts, the interstitial, and the share chooser. The second
 * checks that the two download observers are registered once across pause and resume and removed
 * on destroy. Most checks read static views on DetailActivity.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gdt.InterteristalActivity;
import com.nordelix.ziti.download.download.DownloadProvider;
import com.nordelix.ziti.utils.NameHasher;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

/** The font detail screen, opened as the home list opens it. */
public class DetailTest extends AppTestBase {

  @Test
  public void showsFontThenDownloadsPackageAndOffersInstall() throws Exception {
    final String url = "http://cdn.fonts.example/resource/font/chs/sjbrslg.apk";
    final String ttf2 = "http://cdn.fonts.example/web/cache/content/sjbrslg.ttf";
    // packageSize feeds the font_size extra and also the expected texts, so the screen must show
    // the extra unchanged.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
        .putExtra("zip_url", url).putExtra("font_name", "神经病人思路广").putExtra("type_id", 11366)
        .putExtra("font_size", server.packageSize(url)).putExtra("package_name", "com.nordelix.font.sjbrslg")
        .putExtra("ttf2", ttf2);
    final DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    assertEquals("神经病人思路广", ((TextView) detail.findViewById(R.id.detail_ctv_fontname)).getText().toString());
    assertEquals(server.packageSize(url), ((TextView) detail.findViewById(R.id.detail_ctv_fontsize)).getText().toString());
    assertEquals("下载   " + server.packageSize(url), DetailActivity.downloadButton.getText().toString());

    // The preview ttf arrives and is drawn on the four sample lines.
    waitFor(() -> NameHasher.hash(ttf2).equals(family(DetailActivity.font3View)));
    assertEquals(View.VISIBLE, DetailActivity.fontLayout.getVisibility());
    for (TextView line : new TextView[] {DetailActivity.font0View, DetailActivity.font1View, DetailActivity.font2View}) {
      assertEquals(NameHasher.hash(ttf2), family(line));
    }
    // A single request for the preview ttf shows that the four lines share one download.
    assertEquals(1, server.hits("/web/cache/content/sjbrslg.ttf"));

    // 下载 on a phone without root: the root prompt; going on without root starts the download.
    DetailActivity.downloadButton.performClick();
    // The prompt can appear after background work, so the test waits for the latest AlertDialog.
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(detail.getString(R.string.public_dialog_root), shadowOf(prompt).getMessage().toString());
    final Set<String> shown = new HashSet<String>();
    // Records every text the button passes through, since the progress text is gone once the
    // download ends.
    DetailActivity.downloadButton.addTextChangedListener(new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
      public void onTextChanged(CharSequence s, int start, int before, int count) {}
      public void afterTextChanged(Editable s) { shown.add(s.toString()); }
    });
    // The negative button is the choice to go on without root.
    prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    waitFor(() -> DetailActivity.installButton.getVisibility() == View.VISIBLE);
    assertEquals("安装", DetailActivity.installButton.getText().toString());
    // At least one text such as "正在下载42%" must have appeared, and the recorded set is printed if
    // none did.
    assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.matches("正在下载\\d+%")));
    // The package is stored under its type_id, 11366.apk, not under the URL's file name.
    File apk = new File(StoragePaths.apkDir + "11366.apk");
    assertTrue(apk.exists());
    // The completed-downloads provider must hold a row keyed by file_app_id, with the URL and the
    // file's size in bytes.
    Cursor row = detail.getContentResolver().query(DownloadProvider.COMPLETED_URI, null, "file_app_id=?",
        new String[] {"11366"}, null);
    assertTrue(row.moveToFirst());
    assertEquals(url, row.getString(row.getColumnIndex("fileurl")));
    assertEquals(apk.length(), row.getLong(row.getColumnIndex("filetotalsize")));
    row.close();

    // The interstitial was started once; it shows its ad and a tap closes it.
    Intent ad = shadowOf(detail).getNextStartedActivity();
    assertEquals(InterteristalActivity.class.getName(), ad.getComponent().getClassName());
    InterteristalActivity interstitial = Robolectric.buildActivity(InterteristalActivity.class, ad).setup().get();
    ViewGroup adRoot = (ViewGroup) interstitial.findViewById(android.R.id.content);
    // The first content child holds the ad text at index 0 and the closing control at index 1.
    ViewGroup box = (ViewGroup) adRoot.getChildAt(0);
    assertTrue(((TextView) box.getChildAt(0)).getText().length() > 0);
    box.getChildAt(1).performClick();
    assertTrue(interstitial.isFinishing());

    // Share: a chooser around an image send with the shared file.
    detail.findViewById(R.id.detail_iv_share).performClick();
    Intent chooser = shadowOf(detail).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser carries the actual send intent in EXTRA_INTENT.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("image/*", send.getType());
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("神经病人思路广"));
    assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    // Nothing else may have been started, so each action started exactly one activity.
    assertEquals(null, shadowOf(detail).getNextStartedActivity());
    // Removed so that a later run downloads again instead of finding the package.
    apk.delete();
  }

  @Test
  public void downloadObserversAreRegisteredOnceAndLeaveWithTheScreen() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
        .putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/lihei.apk").putExtra("font_name", "俪黑")
        .putExtra("type_id", 88).putExtra("font_size", "1.5MB");
    ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
    // An extra pause and resume catches observers registered a second time on resume.
    controller.pause().resume();
    ShadowContentResolver resolver = shadowOf(controller.get().getContentResolver());
    assertEquals(1, resolver.getContentObservers(DownloadProvider.fileUri).size());
    assertEquals(1, resolver.getContentObservers(DownloadProvider.downloadUri).size());
    // A full teardown must unregister both observers, leaving none behind.
    controller.pause().stop().destroy();
    assertEquals(0, resolver.getContentObservers(DownloadProvider.fileUri).size());
    assertEquals(0, resolver.getContentObservers(DownloadProvider.downloadUri).size());
  }

  /** The file name of the typeface the line is drawn in; null while it has none. */
  private static String family(TextView line) {
    return line.getTypeface() == null ? null : shadowOf(line.getTypeface()).getFontDescription().getFamilyName();
  }
}
