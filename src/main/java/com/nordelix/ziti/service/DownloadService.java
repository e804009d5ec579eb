/*
 * Starts one DownloadTask per start command, with its notification enabled, built from the extras
 * "name", "url", "packageName", "icon" and "iconByte". Every requested url is appended to the
 * static pendingUrls list, and this file never removes entries. The service cannot be bound.
 */
package com.nordelix.ziti.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.text.TextUtils;

import com.nordelix.ziti.utils.DownloadTask;

import java.util.ArrayList;

import com.nordelix.ziti.R;

public class DownloadService extends Service {

    /**
     * A raw, unsynchronized static list shared across the process; the same url started twice
     * appears twice.
     */
    public static ArrayList pendingUrls = new ArrayList();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final String name = intent.getStringExtra("name");
            final String url = intent.getStringExtra("url");
            // Falls back to the launcher icon when the "icon" extra is absent; an explicit 0 skips
            // the resource icon entirely.
            final int defIcon = intent.getIntExtra("icon", R.drawable.ic_launcher);
            final String packageName = intent.getStringExtra("packageName");
            final byte[] iconByte = intent.getByteArrayExtra("iconByte");
            pendingUrls.add(url);
            DownloadTask task = new DownloadTask(this);
            task.setName(name);
            task.setUrl(url);
            if (!TextUtils.isEmpty(packageName)) {
                task.setPackageName(packageName);
            }
            Bitmap icon = null;
            // An icon sent as encoded image bytes takes precedence over the resource id.
            if (iconByte != null && iconByte.length > 0) {
                Context context = getApplicationContext();
                if (iconByte == null) {
                    icon = BitmapFactory.decodeResource(context.getResources(), android.R.drawable.sym_def_app_icon);
                } else if (iconByte.length == 0) {
                    icon = BitmapFactory.decodeResource(context.getResources(), android.R.drawable.sym_def_app_icon);
                } else {
                    // decodeByteArray returns null for bytes that are not a decodable image, and
                    // that null is what setIcon receives.
                    icon = BitmapFactory.decodeByteArray(iconByte, 0, iconByte.length);
                }
                task.setIcon(icon);
            } else if (defIcon != 0) {
                task.setIcon(BitmapFactory.decodeResource(getResources(), defIcon));
            }
            task.enableNotification();
            // Each start creates its own task, so repeated requests for one url download it more
            // than once.
            task.start();
        }

        // Returns the default start mode of Service.
        return super.onStartCommand(intent, flags, startId);
    }

}
