/*
 * Search screen for fonts: a keyword field, a result grid and nine fixed font shortcuts, each of
 * which opens DetailActivity with a hard-coded set of extras. onCreate wires the views, starts one
 * FontTypefaceThread per shortcut and registers separate listeners for the search icon and the
 * keyboard's editor action. startSearch moves the request work onto a fresh thread running
 * SearchRequestTask, while handler, built in the constructor with a SearchResultHandler callback,
 * dispatches its messages on the thread that constructed the activity. Touches outside the focused
 * EditText hide the keyboard, and grid taps and shortcut taps hand font data to DetailActivity
 * under largely the same extra keys.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.umeng.analytics.MobclickAgent;
import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.view.CustomTextView;


public class SearchActivity extends Activity
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  /**
   * Set to this activity in onCreate and passed wherever a Context is needed, such as the
   * no-results hand-off.
   */
  Context context;
  /**
   * Stays null until onCreate fetches it, which is why the touch handler checks it before use.
   */
  InputMethodManager inputMethodManager;
  /**
   * Created in the constructor, so it exists before onCreate and is bound to the looper of the
   * thread that builds the activity.
   */
  Handler handler;
  EditText searchEditText;
  GridView resultGrid;
  private CustomTextView fontOption1;
  private CustomTextView fontOption2;
  private CustomTextView fontOption3;
  private CustomTextView fontOption4;
  private CustomTextView fontOption5;
  private CustomTextView fontOption6;
  private CustomTextView fontOption7;
  private CustomTextView fontOption8;
  private CustomTextView fontOption9;
  String searchKeyword;
  /**
   * The nine shortcut views in on-screen order; an index into this array is what each
   * FontTypefaceThread receives.
   */
  CustomTextView[] fontViews;
  /**
   * Parallel to fontViews: entry i is the font file URL whose short name matches shortcut i, nine
   * entries in the same order.
   */
  String[] fontUrls;

  public SearchActivity()
  {
    handler = new Handler(new SearchResultHandler(this));
  }

  /**
   * Each call starts a new, separate thread running SearchRequestTask; nothing here stops or joins
   * an earlier one, so repeated calls can overlap.
   */
  static void startSearch(SearchActivity activity)
  {
    new Thread(new SearchRequestTask(activity)).start();
  }

  // Hides the soft keyboard when a touch lands outside the focused EditText.
  public boolean dispatchTouchEvent(MotionEvent event)
  {
    // The keyboard check runs only at the start of a gesture; moves and ups skip it.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      boolean touchOutside = false;
      // Only an EditText holding focus is tested; any other focused view, or none, leaves the
      // keyboard as it is.
      View focusedView = getCurrentFocus();
      if ((focusedView != null) && ((focusedView instanceof EditText)))
      {
        // getLocationInWindow fills location with the view's left and top edges in window
        // coordinates.
        int[] location = new int[2];
        focusedView.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + focusedView.getHeight();
        int right = left + focusedView.getWidth();
        // Edges count as outside. Example: an EditText at left 20, top 100, 300 wide and 50 high
        // spans x 20 to 320 and y 100 to 150; a touch at (400, 120) fails the x test and hides the
        // keyboard, while (100, 120) keeps it open.
        if ((event.getX() <= left) || (event.getX() >= right) || (event.getY() <= top) || (event.getY() >= bottom))
          touchOutside = true;
      }
      // touchOutside becomes true only inside the non-null branch, so focusedView is never null
      // here.
      if ((touchOutside) && (this.inputMethodManager != null))
        this.inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
      // Down events go to Activity's own dispatch once the keyboard check is done.
      return super.dispatchTouchEvent(event);
    }
    // Other events are offered to the window first and fall back to onTouchEvent when no view
    // consumed them, matching Activity's own dispatch for non-down events.
    if (!getWindow().superDispatchTouchEvent(event))
      return onTouchEvent(event);
    return true;
  }

  /**
   * Routes clicks by view id: back finishes the screen, each of the nine shortcuts fills the
   * intent with one font's image URL, zip_url, name, size label, ttfSuoxie code, type id and ttf2
   * URL before starting DetailActivity, and the no-results area hands off to
   * AboutActivity.startQqQrScan.
   */
  public void onClick(View view)
  {
    // The intent is built before the switch, so one is created on every click, including back and
    // the no-results area, where it is simply dropped.
    Intent intent = new Intent(this, DetailActivity.class);
    switch (view.getId())
    {
    case R.id.search_iv_back:
      finish();
      break;
    case R.id.search_tv_1:
      intent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/2101c3e2ed04f1884a1de1294ab2424f_app.jpg");
      intent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/2101c3e2ed04f1884a1de1294ab2424f.apk");
      intent.putExtra("font_name", "浪漫雅圆");
      intent.putExtra("font_size", "10.94MB");
      intent.putExtra("ttfSuoxie", "lmyy");
      // type_id goes in as an int extra while font_size is a String, so the receiver must read
      // each with the matching getter.
      intent.putExtra("type_id", 1);
      intent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_lmyy.ttf");
      startActivity(intent);
      break;
    case R.id.search_tv_2:
      intent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/e91670799e1a34be5db35115ac2ad1e7_app.jpg");
      intent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/e91670799e1a34be5db35115ac2ad1e7.apk");
      intent.putExtra("font_name", "繁星下午茶");
      intent.putExtra("font_size", "10.94MB");
      intent.putExtra("ttfSuoxie", "fxxwc");
      intent.putExtra("type_id", 80);
      intent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_fxxwc.ttf");
      startActivity(intent);
      break;
    case R.id.search_tv_3:
      intent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/4b5adf96cbc1320d46bee6faf1d71052_app.jpg");
      intent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/4b5adf96cbc1320d46bee6faf1d71052.apk");
      intent.putExtra("font_name", "灿白字体");
      intent.putExtra("font_size", "10.94MB");
      intent.putExtra("ttfSuoxie", "canbai");
      intent.putExtra("type_id", 11195);
      intent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_canbai.ttf");
      startActivity(intent);
      break;
    case R.id.search_tv_4:
      intent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/ce5b63c722ddda6b83069c6434a7baa7_app.jpg");
      intent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/ce5b63c722ddda6b83069c6434a7baa7.apk");
      intent.putExtra("font_name", "萝莉体");
      intent.putExtra("font_size", "10.94MB");
      intent.putExtra("ttfSuoxie", "luolit");
      intent.putExtra("type_id", 49);
      intent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_luolit.ttf");
      startActivity(intent);
      break;
    case R.id.search_tv_5:
      intent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/ad247173be71d859b38579b075f9ecfa_app.jpg");
      intent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/ad247173be71d859b38579b075f9ecfa.apk");
      intent.putExtra("font_name", "俪黑");
      intent.putExtra("font_size", "10.94MB");
      intent.putExtra("ttfSuoxie", "lihei");
      intent.putExtra("type_id", 88);
      // This shortcut is the only one that also sets package_name, and it sets it to an empty
      // string.
      intent.putExtra("package_name", "");
      intent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_lihei.ttf");
      startActivity(intent);
      break;
    case R.id.search_tv_6:
      intent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/b4dbe297b5372517cbc6c06567c35d24_app.jpg");
      intent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/b4dbe297b5372517cbc6c06567c35d24.apk");
      intent.putExtra("font_name", "可爱乔巴");
      intent.putExtra("font_size", "10.94MB");
      intent.putExtra("ttfSuoxie", "kaqb");
      intent.putExtra("type_id", 117);
      intent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_kaqb.ttf");
      startActivity(intent);
      break;
    case R.id.search_tv_7:
      intent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/1d04d22bbc8cecf5240b20a258c4c700_app.jpg");
      intent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/1d04d22bbc8cecf5240b20a258c4c700.apk");
      intent.putExtra("font_name", "瑜卤允浩体");
      intent.putExtra("font_size", "10.61MB");
      intent.putExtra("ttfSuoxie", "yht");
      intent.putExtra("type_id", 71);
      intent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_yht.ttf");
      startActivity(intent);
      break;
    case R.id.search_tv_8:
      intent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/4dea22fd2213eda14df31dc5579b5a1b_app.jpg");
      intent.putExtra("zip_url", " http://cdn.fonts.example/resource/font/chs/4dea22fd2213eda14df31dc5579b5a1b.apk");
      intent.putExtra("font_name", "颜体");
      intent.putExtra("font_size", "10.94MB");
      intent.putExtra("ttfSuoxie", "yanti");
      intent.putExtra("type_id", 157);
      intent.putExtra("ttf2", " http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_yanti.ttf");
      startActivity(intent);
      break;
    case R.id.search_tv_9:
      intent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/eb0bd5a23b5c8ad025c5784bb2560775_app.jpg");
      intent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/eb0bd5a23b5c8ad025c5784bb2560775.apk");
      intent.putExtra("font_name", "简约字体");
      intent.putExtra("font_size", "10.94MB");
      intent.putExtra("ttfSuoxie", "jianyue");
      intent.putExtra("type_id", 11187);
      intent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_jianyue.ttf");
      startActivity(intent);
      break;
    case R.id.realsearch_rel_none:
      // Uses the context field, which onCreate has already set by the time any click can arrive.
      AboutActivity.startQqQrScan(this.context, "ptJ4XGRvZPgmTHn_ZMb5SqdehzNCjgKc");
      break;
    default:
      break;
    }
  }

  /**
   * Order matters here: setContentView must come before every findViewById, and fontViews must be
   * filled before the loop that starts one thread per entry.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_realsearch);
    this.context = this;
    this.searchEditText = ((EditText)findViewById(R.id.search_titile_et));
    this.resultGrid = ((GridView)findViewById(R.id.search_gridview));
    this.inputMethodManager = ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE));
    // The nine shortcuts are looked up one by one, then gathered into fontViews below so each can
    // be named by index.
    this.fontOption1 = ((CustomTextView)findViewById(R.id.search_tv_1));
    this.fontOption2 = ((CustomTextView)findViewById(R.id.search_tv_2));
    this.fontOption3 = ((CustomTextView)findViewById(R.id.search_tv_3));
    this.fontOption4 = ((CustomTextView)findViewById(R.id.search_tv_4));
    this.fontOption5 = ((CustomTextView)findViewById(R.id.search_tv_5));
    this.fontOption6 = ((CustomTextView)findViewById(R.id.search_tv_6));
    this.fontOption7 = ((CustomTextView)findViewById(R.id.search_tv_7));
    this.fontOption8 = ((CustomTextView)findViewById(R.id.search_tv_8));
    this.fontOption9 = ((CustomTextView)findViewById(R.id.search_tv_9));
    this.fontOption1.setOnClickListener(this);
    this.fontOption2.setOnClickListener(this);
    this.fontOption3.setOnClickListener(this);
    this.fontOption4.setOnClickListener(this);
    this.fontOption5.setOnClickListener(this);
    this.fontOption6.setOnClickListener(this);
    this.fontOption7.setOnClickListener(this);
    this.fontOption8.setOnClickListener(this);
    this.fontOption9.setOnClickListener(this);
    findViewById(R.id.search_iv_back).setOnClickListener(this);
    // The back icon and the no-results area share onClick with the shortcuts; the id switch tells
    // them apart.
    findViewById(R.id.realsearch_rel_none).setOnClickListener(this);
    this.fontViews = new CustomTextView[] { this.fontOption1, this.fontOption2, this.fontOption3, this.fontOption4, this.fontOption5, this.fontOption6, this.fontOption7, this.fontOption8, this.fontOption9 };
    this.fontUrls = new String[] { "http://203.0.113.10/web/cache/filename/filename_lmyy.ttf", "http://203.0.113.10/web/cache/filename/filename_fxxwc.ttf", "http://203.0.113.10/web/cache/filename/filename_canbai.ttf", "http://203.0.113.10/web/cache/filename/filename_luolit.ttf", "http://203.0.113.10/web/cache/filename/filename_lihei.ttf", "http://203.0.113.10/web/cache/filename/filename_kaqb.ttf", "http://203.0.113.10/web/cache/filename/filename_yht.ttf", "http://203.0.113.10/web/cache/filename/filename_yanti.ttf", "http://203.0.113.10/web/cache/filename/filename_jianyue.ttf" };
    // Nine threads start at once, one for each index 0 to 8, each given this activity and its
    // index; they run alongside the rest of onCreate.
    for (int i = 0; i < this.fontViews.length; i++)
      new FontTypefaceThread(this, i).start();
    // Asks for the keyboard as soon as the screen opens.
    this.inputMethodManager.showSoftInput(this.searchEditText, InputMethodManager.SHOW_FORCED);
    // The search icon and the keyboard's editor action each get their own listener object holding
    // this activity.
    findViewById(R.id.title_iv_search_real).setOnClickListener(new SearchClickListener(this));
    this.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
  }

  /**
   * Reads the FontItem at the tapped position and copies its fields into the same extra keys the
   * shortcuts use, plus favourite and comment.
   */
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    FontItem font = (FontItem)parent.getItemAtPosition(position);
    Intent intent = new Intent(this, DetailActivity.class);
    intent.putExtra("img_url", font.getImgUrl());
    intent.putExtra("zip_url", font.getZipUrl());
    intent.putExtra("font_name", font.getFontName());
    intent.putExtra("ttfSuoxie", font.getTtfSuoxie());
    intent.putExtra("type_id", font.getTypeId());
    intent.putExtra("favourite", font.getFavourite());
    intent.putExtra("font_size", font.getFontSize());
    intent.putExtra("comment", font.getComment());
    // package_name is added only when non-empty, so DetailActivity finds the key absent rather
    // than null or empty.
    if (!TextUtils.isEmpty(font.getPackageName()))
      intent.putExtra("package_name", font.getPackageName());
    intent.putExtra("ttf2", font.getTtf2());
    startActivity(intent);
  }

  protected void onPause()
  {
    // Reports the pause to the analytics agent before the framework's own pause handling; it pairs
    // with the onResume call below.
    MobclickAgent.onPause(this);
    super.onPause();
  }

  protected void onResume()
  {
    // Reports the resume to the analytics agent, matching the onPause call above.
    MobclickAgent.onResume(this);
    super.onResume();
  }
}
