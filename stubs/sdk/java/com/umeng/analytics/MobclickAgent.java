// Stand-in for the Umeng analytics SDK class com.umeng.analytics.MobclickAgent. It only records the
// page resume/pause calls (counts and the last context) so a test can read them; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static int resumeCount;
    public static int pauseCount;
    public static Context lastResumed;
    public static Context lastPaused;

    public static void onResume(Context context) {
        resumeCount++;
        lastResumed = context;
    }

    public static void onPause(Context context) {
        pauseCount++;
        lastPaused = context;
    }
}
