/*
 * Watches package broadcasts and tells AppPushHelper when a newly added package is one whose push
 * notification was shown. NotificationTask marks those packages with the "push_show_pname_" flag.
 * Removal and replacement broadcasts are received but do nothing.
 */
package com.nordelix.ziti.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.nordelix.ziti.utils.AppPushHelper;

import java.net.URI;

public class AppListenerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // The data string of a package broadcast is a "package:" URI, so its
                // scheme-specific part is the bare package name.
                URI data = URI.create(intent.getDataString());
                String packageName = data.getSchemeSpecificPart();
                if (!TextUtils.isEmpty(packageName)) {
                    // only apps that were offered through a push notification
                    if (com.gdt.PrefUtils.getBoolean(context, "push_show_pname_" + packageName)) {
                        AppPushHelper.onPushedAppInstalled(context, packageName);
                    }
                }
            } else if (Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            }
        }
    }

}
