/*
 * Logs each event and increments a per event-and-label counter in the default SharedPreferences.
 * commit writes synchronously on the calling thread.
 */
package com.nordelix.ziti.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 统计事件：写日志，并在默认 SharedPreferences 中为 "stat_事件_标签" 计数。
 */
public class StatsUtil {

    public static void onEvent(Context context, String event, String label) {
        Logger.log("stat", event + " " + label);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // For example, event "download" and label "11366" give the key "stat_download_11366".
        String key = "stat_" + event + "_" + label;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
    }
}
