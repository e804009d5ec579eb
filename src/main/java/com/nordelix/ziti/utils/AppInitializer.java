/*
 * Creates the app's storage folders, parents included, and stores the current time under ptime;
 * commit writes synchronously, so the timestamp is saved before init returns.
 */
package com.nordelix.ziti.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * 主界面启动时的准备工作：建好应用目录，记下本次打开的时间 "ptime"
 * （NotifyReceiver 在超过 3 天没打开时提示有新字体）。
 */
public class AppInitializer {

    public static void init(Context context) {
        new File(StoragePaths.ROOT_DIR).mkdirs();
        new File(StoragePaths.fontDir).mkdirs();
        new File(StoragePaths.cacheDir).mkdirs();

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("ptime", System.currentTimeMillis()).commit();
    }
}
