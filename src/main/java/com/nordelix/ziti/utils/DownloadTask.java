/*
 * Configure with the setters, then call start once; the work runs on a new thread, so every setter
 * must come before start. An existing file for the hashed URL is used without downloading. The
 * optional notification uses one id per URL for the progress, failure and done states, so each
 * replaces the last. After a successful file the installer opens unless setSilent was called, and
 * LoadCallback.onReady runs last.
 */
package com.nordelix.ziti.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.nordelix.ziti.R;
import com.nordelix.ziti.net.NetworkUtils;

import java.io.File;

/**
 * 在后台线程下载一个应用安装包到 StoragePaths.downloadDir（文件名为 URL 的散列）。
 * 可选显示下载通知；除非 setSilent()，下载完成后打开系统安装程序；
 * 完成后调用 LoadCallback.onReady()。已下载过的文件直接使用。
 */
public class DownloadTask {
    private final Context context;
    private String name;
    private String url;
    private String packageName;
    private Bitmap icon;
    private boolean showNotification;
    private boolean silent;
    private boolean fromPush;
    private LoadCallback loadCallback;

    public DownloadTask(Context context) {
        // The application context is kept so the task, which outlives the call, holds no Activity;
        // the given context is the fallback when there is none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void enableNotification() {
        this.showNotification = true;
    }

    public void setSilent() {
        this.silent = true;
    }

    public void setFromPush() {
        this.fromPush = true;
    }

    public void setLoadCallback(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    private void download() {
        File apk = new File(StoragePaths.downloadDir, NameHasher.hash(url));
        // String.valueOf turns a null url into the text "null" instead of throwing here; this id
        // is reused for every notification of the download.
        int id = String.valueOf(url).hashCode();
        if (showNotification) {
            postNotification(id, "正在下载", null, true);
        }
        // A saved file is taken as complete because NetworkUtils.download only renames a finished
        // temp file into place.
        boolean ok = apk.exists() || NetworkUtils.download(url, apk);
        Logger.log("download_apk", name + " " + url + " " + ok);
        // On failure neither the installer nor loadCallback runs.
        if (!ok) {
            if (showNotification) {
                postNotification(id, "下载失败", null, false);
            }
            return;
        }
        if (fromPush) {
            StatsUtil.onEvent(context, "push_download", packageName);
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        // A file URI with NEW_TASK lets the application context start the package installer.
        install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The done notification carries the install intent, so a later tap installs even when
        // silent suppressed the immediate launch.
        if (showNotification) {
            postNotification(id, "下载完成，点击安装", PendingIntent.getActivity(context, 0, install, 0), false);
        }
        if (!silent) {
            context.startActivity(install);
        }
        if (loadCallback != null) {
            loadCallback.onReady();
        }
    }

    private void postNotification(int id, String text, PendingIntent intent, boolean downloading) {
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(name)
                .setContentText(text)
                .setOngoing(downloading)
                .setAutoCancel(!downloading);
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        // setProgress(0, 0, true) shows an indeterminate bar because no byte counts are tracked;
        // the ongoing flag keeps it from being swiped away until a later state replaces it.
        if (downloading) {
            builder.setProgress(0, 0, true);
        }
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }
}
