/*
 * Checks whether a package is installed and, when a pushed app gets installed, records a local
 * stats event and reports it to the server from a new thread.
 */
package com.nordelix.ziti.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nordelix.ziti.core.ApiClient;

/**
 * 推送应用的安装状态。
 */
public class AppPushHelper {
    /** 上报类型：推送的应用已安装（1 = 打开首页，3 = 安装字体） */
    static final int REPORT_PUSH_INSTALLED = 4;

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which is the
            // not-installed answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 记录并向服务器上报：经推送下载的应用装好了。网络请求放在后台线程。
     */
    public static void onPushedAppInstalled(Context context, final String packageName) {
        StatsUtil.onEvent(context, "push_installed", packageName);
        // The application context is captured so the thread does not keep the caller's Activity
        // alive.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                new ApiClient(appContext).report(REPORT_PUSH_INSTALLED, System.currentTimeMillis(), 0L, 0L, packageName);
            }
        }).start();
    }
}
