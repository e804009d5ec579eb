/*
 * Answers whether a push may be handled. It returns true only when the active network is connected
 * and is Wi-Fi; a missing ConnectivityManager or no active network gives false.
 */
package com.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 推送的应用会在后台静默下载安装包，所以只在连着 Wi-Fi 时才处理推送，避免耗用移动数据流量。
 */
public class PushConditions {

    public static boolean isAllowed(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
