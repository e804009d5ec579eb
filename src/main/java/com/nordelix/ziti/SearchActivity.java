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


/**
 * Search screen with nine fixed font shortcuts that open DetailActivity, plus a search field whose
 * results fill resultGrid.
 */
public class SearchActivity extends Activity
  implements View.OnClickListener, AdapterView.OnItemClickListener
{
  Context context;
  InputMethodManager inputMethodManager;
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
   * fontViews and fontUrls are parallel arrays. Index i of fontUrls is the typeface file for
   * fontViews[i], and both follow search_tv_1..search_tv_9.
   */
  CustomTextView[] fontViews;
  String[] fontUrls;

  public SearchActivity()
  {
    // The handler is built in the constructor, so it is bound to the constructing thread and
    // exists before onCreate starts any worker thread that posts to it.
    handler = new Handler(new SearchResultHandler(this));
  }

  /**
   * Each call starts a new thread, so two quick calls run two searches at the same time.
   */
  static void startSearch(SearchActivity activity)
  {
    new Thread(new SearchRequestTask(activity)).start();
  }

  // Hides the soft keyboard when a touch lands outside the focused EditText.
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    // 0 is ACTION_DOWN, so the keyboard check runs only at the start of a gesture; moves and ups
    // skip it.
    if (paramMotionEvent.getAction() == 0)
    {
      boolean bool = false;
      View localView = getCurrentFocus();
      if ((localView != null) && ((localView instanceof EditText)))
      {
        int[] arrayOfInt = new int[2];
        localView.getLocationInWindow(arrayOfInt);
        int i = arrayOfInt[0];
        int j = arrayOfInt[1];
        int k = j + localView.getHeight();
        int m = i + localView.getWidth();
        // A touch exactly on an edge counts as outside. For a field at x=20 with width 300, x=20
        // or x=320 hides the keyboard, while x from 21 to 319 keeps it.
        if ((paramMotionEvent.getX() <= i) || (paramMotionEvent.getX() >= m) || (paramMotionEvent.getY() <= j) || (paramMotionEvent.getY() >= k))
          bool = true;
      }
      // bool becomes true only inside the non-null branch, so localView is never null here.
      if ((bool) && (this.inputMethodManager != null))
        this.inputMethodManager.hideSoftInputFromWindow(localView.getWindowToken(), 0);
      // The down event always goes on to normal dispatch; hiding the keyboard never consumes it.
      return super.dispatchTouchEvent(paramMotionEvent);
    }
    // Other events take the default route: the window gets them first, and onTouchEvent runs only
    // if nothing in the window handled them.
    if (!getWindow().superDispatchTouchEvent(paramMotionEvent))
      return onTouchEvent(paramMotionEvent);
    return true;
  }

  public void onClick(View paramView)
  {
    // One intent is built for every click, but the back and realsearch_rel_none cases never start
    // it.
    Intent localIntent = new Intent(this, DetailActivity.class);
    switch (paramView.getId())
    {
    case R.id.search_iv_back:
      finish();
      break;
    // Shortcut cases send fixed extras in the same keys as onItemClick, without favourite or
    // comment. The ttfSuoxie suffix matches the entry at the same index in fontUrls.
    case R.id.search_tv_1:
      localIntent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/2101c3e2ed04f1884a1de1294ab2424f_app.jpg");
      localIntent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/2101c3e2ed04f1884a1de1294ab2424f.apk");
      localIntent.putExtra("font_name", "浪漫雅圆");
      localIntent.putExtra("font_size", "10.94MB");
      localIntent.putExtra("ttfSuoxie", "lmyy");
      localIntent.putExtra("type_id", 1);
      localIntent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_lmyy.ttf");
      startActivity(localIntent);
      break;
    case R.id.search_tv_2:
      localIntent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/e91670799e1a34be5db35115ac2ad1e7_app.jpg");
      localIntent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/e91670799e1a34be5db35115ac2ad1e7.apk");
      localIntent.putExtra("font_name", "繁星下午茶");
      localIntent.putExtra("font_size", "10.94MB");
      localIntent.putExtra("ttfSuoxie", "fxxwc");
      localIntent.putExtra("type_id", 80);
      localIntent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_fxxwc.ttf");
      startActivity(localIntent);
      break;
    case R.id.search_tv_3:
      localIntent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/4b5adf96cbc1320d46bee6faf1d71052_app.jpg");
      localIntent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/4b5adf96cbc1320d46bee6faf1d71052.apk");
      localIntent.putExtra("font_name", "灿白字体");
      localIntent.putExtra("font_size", "10.94MB");
      localIntent.putExtra("ttfSuoxie", "canbai");
      localIntent.putExtra("type_id", 11195);
      localIntent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_canbai.ttf");
      startActivity(localIntent);
      break;
    case R.id.search_tv_4:
      localIntent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/ce5b63c722ddda6b83069c6434a7baa7_app.jpg");
      localIntent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/ce5b63c722ddda6b83069c6434a7baa7.apk");
      localIntent.putExtra("font_name", "萝莉体");
      localIntent.putExtra("font_size", "10.94MB");
      localIntent.putExtra("ttfSuoxie", "luolit");
      localIntent.putExtra("type_id", 49);
      localIntent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_luolit.ttf");
      startActivity(localIntent);
      break;
    case R.id.search_tv_5:
      localIntent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/ad247173be71d859b38579b075f9ecfa_app.jpg");
      localIntent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/ad247173be71d859b38579b075f9ecfa.apk");
      localIntent.putExtra("font_name", "俪黑");
      localIntent.putExtra("font_size", "10.94MB");
      localIntent.putExtra("ttfSuoxie", "lihei");
      localIntent.putExtra("type_id", 88);
      // Only this shortcut sets package_name; the other eight leave the extra out entirely.
      localIntent.putExtra("package_name", "");
      localIntent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_lihei.ttf");
      startActivity(localIntent);
      break;
    case R.id.search_tv_6:
      localIntent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/b4dbe297b5372517cbc6c06567c35d24_app.jpg");
      localIntent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/b4dbe297b5372517cbc6c06567c35d24.apk");
      localIntent.putExtra("font_name", "可爱乔巴");
      localIntent.putExtra("font_size", "10.94MB");
      localIntent.putExtra("ttfSuoxie", "kaqb");
      localIntent.putExtra("type_id", 117);
      localIntent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_kaqb.ttf");
      startActivity(localIntent);
      break;
    case R.id.search_tv_7:
      localIntent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/1d04d22bbc8cecf5240b20a258c4c700_app.jpg");
      localIntent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/1d04d22bbc8cecf5240b20a258c4c700.apk");
      localIntent.putExtra("font_name", "瑜卤允浩体");
      localIntent.putExtra("font_size", "10.61MB");
      localIntent.putExtra("ttfSuoxie", "yht");
      localIntent.putExtra("type_id", 71);
      localIntent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_yht.ttf");
      startActivity(localIntent);
      break;
    case R.id.search_tv_8:
      localIntent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/4dea22fd2213eda14df31dc5579b5a1b_app.jpg");
      localIntent.putExtra("zip_url", " http://cdn.fonts.example/resource/font/chs/4dea22fd2213eda14df31dc5579b5a1b.apk");
      localIntent.putExtra("font_name", "颜体");
      localIntent.putExtra("font_size", "10.94MB");
      localIntent.putExtra("ttfSuoxie", "yanti");
      localIntent.putExtra("type_id", 157);
      localIntent.putExtra("ttf2", " http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_yanti.ttf");
      startActivity(localIntent);
      break;
    case R.id.search_tv_9:
      localIntent.putExtra("img_url", "http://cdn.fonts.example/resource/font/chs/eb0bd5a23b5c8ad025c5784bb2560775_app.jpg");
      localIntent.putExtra("zip_url", "http://cdn.fonts.example/resource/font/chs/eb0bd5a23b5c8ad025c5784bb2560775.apk");
      localIntent.putExtra("font_name", "简约字体");
      localIntent.putExtra("font_size", "10.94MB");
      localIntent.putExtra("ttfSuoxie", "jianyue");
      localIntent.putExtra("type_id", 11187);
      localIntent.putExtra("ttf2", "http://203.0.113.10/web/cache/content/13c76011484d40156feb8d456e7a8173_jianyue.ttf");
      startActivity(localIntent);
      break;
    case R.id.realsearch_rel_none:
      AboutActivity.startQqQrScan(this.context, "ptJ4XGRvZPgmTHn_ZMb5SqdehzNCjgKc");
      break;
    default:
      break;
    }
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_realsearch);
    this.context = this;
    this.searchEditText = ((EditText)findViewById(R.id.search_titile_et));
    this.resultGrid = ((GridView)findViewById(R.id.search_gridview));
    this.inputMethodManager = ((InputMethodManager)getSystemService("input_method"));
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
    findViewById(R.id.realsearch_rel_none).setOnClickListener(this);
    // The order here must match fontUrls and the search_tv_1..9 ids, because the typeface threads
    // look up both arrays by index.
    this.fontViews = new CustomTextView[] { this.fontOption1, this.fontOption2, this.fontOption3, this.fontOption4, this.fontOption5, this.fontOption6, this.fontOption7, this.fontOption8, this.fontOption9 };
    this.fontUrls = new String[] { "http://203.0.113.10/web/cache/filename/filename_lmyy.ttf", "http://203.0.113.10/web/cache/filename/filename_fxxwc.ttf", "http://203.0.113.10/web/cache/filename/filename_canbai.ttf", "http://203.0.113.10/web/cache/filename/filename_luolit.ttf", "http://203.0.113.10/web/cache/filename/filename_lihei.ttf", "http://203.0.113.10/web/cache/filename/filename_kaqb.ttf", "http://203.0.113.10/web/cache/filename/filename_yht.ttf", "http://203.0.113.10/web/cache/filename/filename_yanti.ttf", "http://203.0.113.10/web/cache/filename/filename_jianyue.ttf" };
    // One thread per shortcut, nine in total, started on every onCreate. Each receives only this
    // activity and its index.
    for (int i = 0; i < this.fontViews.length; i++)
      new FontTypefaceThread(this, i).start();
    // 2 is SHOW_FORCED, which asks for the keyboard as soon as the screen opens.
    this.inputMethodManager.showSoftInput(this.searchEditText, 2);
    // The search icon and the keyboard's editor action are two entry points to the search.
    findViewById(R.id.title_iv_search_real).setOnClickListener(new SearchClickListener(this));
    this.searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
  }

  /**
   * Grid results carry their own values from FontItem, including favourite and comment, which the
   * fixed shortcuts omit.
   */
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    FontItem localFontItem = (FontItem)((GridView)paramAdapterView).getItemAtPosition(paramInt);
    Intent localIntent = new Intent(this, DetailActivity.class);
    localIntent.putExtra("img_url", localFontItem.getImgUrl());
    localIntent.putExtra("zip_url", localFontItem.getZipUrl());
    localIntent.putExtra("font_name", localFontItem.getFontName());
    localIntent.putExtra("ttfSuoxie", localFontItem.getTtfSuoxie());
    localIntent.putExtra("type_id", localFontItem.getTypeId());
    localIntent.putExtra("favourite", localFontItem.getFavourite());
    localIntent.putExtra("font_size", localFontItem.getFontSize());
    localIntent.putExtra("comment", localFontItem.getComment());
    if (!TextUtils.isEmpty(localFontItem.getPackageName()))
      localIntent.putExtra("package_name", localFontItem.getPackageName());
    localIntent.putExtra("ttf2", localFontItem.getTtf2());
    startActivity(localIntent);
  }

  protected void onPause()
  {
    // The analytics pause and resume calls are paired so each visit to this screen is timed.
    MobclickAgent.onPause(this);
    super.onPause();
  }

  protected void onResume()
  {
    MobclickAgent.onResume(this);
    super.onResume();
  }
}
