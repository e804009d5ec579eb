/*
 * Opens single screens with chosen extras and checks what they load and how they react to clicks.
 * start builds an activity from key/value extras, text reads labels from an activity or a dialog,
 * and loaded reads a WebView's last URL from Robolectric's shadow. The H5 test runs in a fixed
 * order through loading, a JavaScript confirm, the share menu, a WeChat share through a proxy and
 * the Back key. About and the help pages are checked through their dialogs, titles and back
 * buttons.
 */
package com.nordelix.ziti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nordelix.ziti.webview.H5WebView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Font size, the H5 page, the help pages, About. */
public class ScreensTest extends AppTestBase {

  private static <T extends Activity> T start(Class<T> type, String... extras) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
    // Extras come in key/value pairs, so an odd count makes extras[i + 1] throw
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static String text(Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static String text(Dialog d, int id) {
    return ((TextView) d.findViewById(id)).getText().toString();
  }

  private static String loaded(Activity a, int id) {
    // The shadow records the last URL passed to load, including javascript: URLs, without fetching
    // anything.
    return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
  }

  @Test
  public void fontSizeOffersFourSizesAndRemembersTheChoice() {
    FontSizeActivity activity = start(FontSizeActivity.class);
    RadioGroup group = (RadioGroup) activity.findViewById(R.id.radioGroup);
    // The labels are compared in order, so index 2, clicked below, is the 125% size.
    String[] sizes = {"小(75%)", "正常(100%)", "大(125%)", "超大(150%)"};
    assertEquals(sizes.length, group.getChildCount());
    for (int i = 0; i < sizes.length; i++) {
      assertEquals(sizes[i], ((RadioButton) group.getChildAt(i)).getText().toString());
    }
    group.getChildAt(2).performClick();
    // Clicking a radio button makes the activity remember it in sizeButton.
    assertSame(group.getChildAt(2), activity.sizeButton);
    // Applying it where the system hands back no configuration leaves the screen up.
    activity.findViewById(R.id.fontsize_rl).performClick();
    assertFalse(activity.isFinishing());
  }

  @Test
  public void h5PageLoadsConfirmsAndSharesToWeChat() {
    // Without a "wb_url" extra, the page loads its default address with the app's package as the f
    // parameter. With the extra, that URL loads unchanged.
    assertEquals("http://www.fontgames.example/index.html?f=com.nordelix.ziti",
        loaded(start(H5Activity.class), R.id.home_webview));
    String url = "http://www.fontgames.example/game.html";
    H5Activity h5 = start(H5Activity.class, "wb_url", url);
    assertEquals(url, loaded(h5, R.id.home_webview));

    final boolean[] answered = {false};
    // The receiver fires when the dialog completes the JsResult. Together with getResult() being
    // true, this shows confirm() ran and not cancel().
    JsResult result = new JsResult(new JsResult.ResultReceiver() {
      public void onJsResultComplete(JsResult r) {
        answered[0] = true;
      }
    });
    shadowOf(h5.webView).getWebChromeClient().onJsConfirm(h5.webView, url, "开始游戏吗？", result);
    Dialog confirm = ShadowDialog.getLatestDialog();
    assertEquals("开始游戏吗？", text(confirm, R.id.custom_dialog_message));
    assertEquals("确定", text(confirm, R.id.custom_dialog_button1));
    // Button 1 answers the page with true and closes the dialog.
    confirm.findViewById(R.id.custom_dialog_button1).performClick();
    assertTrue(answered[0] && result.getResult());
    assertFalse(confirm.isShowing());

    h5.findViewById(R.id.public_iv_menu).performClick();
    PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    assertTrue(menu.isShowing());
    TextView friend = (TextView) menu.getContentView().findViewById(R.id.quickaction2_title);
    assertEquals("发送给好友", friend.getText().toString());
    ((View) friend.getParent()).performClick();
    assertFalse(menu.isShowing());
    assertEquals("javascript:onLocationBridge(\"friend\")", shadowOf(h5.webView).getLastLoadedUrl());
    // WeChat isn't on this host, so the activity's WeChat API is swapped for one that keeps the request.
    final Object[] sent = new Object[1];
    ReflectionHelpers.setField(h5, "wxApi", Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
        new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
          if (method.getName().equals("sendReq")) sent[0] = args[0];
          // Methods returning boolean get TRUE, so sendReq reports success. Every other method
          // returns null.
          return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
        }));
    // The page answers through its bridge, window.ziti.shareWebpage(logo, link, description, title).
    ((H5WebView.ShareBridge) shadowOf(h5.webView).getJavascriptInterface("ziti"))
        .shareWebpage("http://www.fontgames.example/logo.png", url, "字体小游戏", "趣味字体");
    // The bridge turns the page's arguments into a chat-scene request titled from the last
    // argument. It appends "?f=" and the package to the link and carries a non-empty thumbnail.
    SendMessageToWX.Req request = (SendMessageToWX.Req) sent[0];
    assertEquals("趣味字体", request.message.title);
    assertEquals(SendMessageToWX.Req.WXSceneSession, request.scene);
    assertEquals(url + "?f=com.nordelix.ziti", ((WXWebpageObject) request.message.mediaObject).webpageUrl);
    assertTrue(request.message.thumbData.length > 0);

    // With no page to go back to, the page's key listener leaves Back to the screen (the host's
    // WebView hands no keys to its listener, so it is asked directly).
    H5Activity first = start(H5Activity.class);
    // getListenerInfo and mOnKeyListener are View internals read by reflection. A false result
    // from onKey means Back is not consumed and falls through to the activity.
    Object listeners = ReflectionHelpers.callInstanceMethod(View.class, first.webView, "getListenerInfo");
    View.OnKeyListener keys = ReflectionHelpers.getField(listeners, "mOnKeyListener");
    assertFalse(keys.onKey(first.webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
  }

  @Test
  public void helpPagesLoadTheirPagesAndGoBack() throws Exception {
    HelpActivity help = start(HelpActivity.class);
    assertEquals("http://www.fonthelp.example/guide/help", loaded(help, R.id.chrome_webView));
    assertEquals("使用教程", text(help, R.id.chrome_tv_title));

    QuestionActivity question = start(QuestionActivity.class);
    assertEquals("file:///android_asset/question.html", loaded(question, R.id.chrome_webView));
    assertEquals("常见问题", text(question, R.id.chrome_tv_title));
    // The "\\A" delimiter makes Scanner return the whole asset as one token.
    String page = new Scanner(question.getAssets().open("question.html"), "UTF-8").useDelimiter("\\A").next();
    assertTrue(page.contains("<title>常见问题</title>"));

    WebviewActivity web = start(WebviewActivity.class, "wb_url", "http://www.fonthelp.example/news", "wb_title", "新闻");
    assertEquals("http://www.fonthelp.example/news", loaded(web, R.id.chrome_webView));
    assertEquals("新闻", text(web, R.id.chrome_tv_title));

    for (Activity screen : new Activity[] {help, question, web}) {
      // Each chrome layout's back arrow must finish its screen.
      screen.findViewById(R.id.chrome_iv_back).performClick();
      assertTrue(screen.isFinishing());
    }
  }

  @Test
  public void aboutShowsVersionChecksForUpdateAndDisclaimer() throws Exception {
    AboutActivity about = start(AboutActivity.class);
    // The version is shown in parentheses.
    assertEquals("(1.0)", text(about, R.id.about_version));

    about.findViewById(R.id.about_check_update).performClick();
    waitFor(new Callable<Boolean>() {
      public Boolean call() {
        return ShadowAlertDialog.getLatestAlertDialog() != null;
      }
    });
    AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(shadowOf(update).getMessage().toString().contains("1.1"));
    assertEquals("下载", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    // Hits are counted before the click, so the wait can only end on the download request that the
    // positive button starts.
    final int apkHits = server.hits("/app/fontstore-1.1.apk");
    update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(new Callable<Boolean>() {
      public Boolean call() {
        return server.hits("/app/fontstore-1.1.apk") > apkHits;
      }
    });

    about.findViewById(R.id.about_disclaimer).performClick();
    Dialog disclaimer = ShadowDialog.getLatestDialog();
    assertTrue(disclaimer.isShowing());
    assertEquals("免责声明", text(disclaimer, R.id.custom_dialog_title));
    assertTrue(text(disclaimer, R.id.custom_dialog_message).startsWith("免责声明"));
    disclaimer.findViewById(R.id.custom_dialog_button1).performClick();
    assertFalse(disclaimer.isShowing());

    // With no app store the rate entry does nothing.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    about.findViewById(R.id.about_goodcomment).performClick();
    assertFalse(about.isFinishing());
  }
}
