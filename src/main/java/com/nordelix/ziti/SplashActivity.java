package com.nordelix.ziti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;


/**
 * Splash screen shown for about 1.5 s before BaseActivity opens.
 */
public class SplashActivity extends Activity
{
  private Handler handler;
  FrameLayout adLayout;
  RelativeLayout splashLayout;

  public SplashActivity()
  {
    this.adLayout = null;
    this.splashLayout = null;
    this.handler = new SplashHandler(this);
  }

  // Opens the main screen and counts the launches.
  static void openMainActivity(SplashActivity activity)
  {
    // A missing count reads as 0, so the first launch stores 1.
    SharedPreferences sharedPreferences = activity.getSharedPreferences("count", Context.MODE_PRIVATE);
    int count = sharedPreferences.getInt("count", 0);
    Intent intent = new Intent();
    intent.setClass(activity, BaseActivity.class);
    activity.startActivity(intent);
    SharedPreferences.Editor editor = sharedPreferences.edit();
    editor.putInt("count", count + 1);
    // commit writes synchronously, so the new count is saved before finish runs.
    editor.commit();
    activity.finish();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // FEATURE_NO_TITLE must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_splash);
    this.splashLayout = ((RelativeLayout)findViewById(R.id.splash_layout));
    this.adLayout = ((FrameLayout)findViewById(R.id.splash_ad_layout));
    // Message 1 is handled by SplashHandler after a 1500 ms delay.
    this.handler.sendEmptyMessageDelayed(1, 1500L);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    switch (keyCode)
    {
    default:
      return super.onKeyDown(keyCode, event);
    // Back and home are both consumed, so back cannot leave the splash before the delayed message
    // arrives.
    case KeyEvent.KEYCODE_BACK:
    case KeyEvent.KEYCODE_HOME:
    }
    return true;
  }

  protected void onResume()
  {
    MobclickAgent.onResume(this);
    super.onResume();
  }
}
