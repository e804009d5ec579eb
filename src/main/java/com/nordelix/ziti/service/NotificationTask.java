/*
 * Runs on a background thread once a pushed app's DownloadTask is ready. It downloads the icon and
 * banner through PushMessageService.downloadImage. A max-priority notification with the title and
 * content is posted only when the icon path is available, with a big-picture banner added on Jelly
 * Bean and later. Tapping it opens the downloaded APK for installation if that file exists. After
 * posting, it reports the message as clicked to UTrack, then sets the package's shown flag and
 * increments its show count, both of which MessageHandler reads when choosing the next app.
 */
package com.nordelix.ziti.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.nordelix.ziti.utils.NameHasher;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.nordelix.ziti.utils.BitmapLoader;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;

import com.nordelix.ziti.R;

final class NotificationTask implements Runnable {

    private final String iconUrl;
    private final String bannerUrl;
    private final Context context;
    private final String title;
    private final String content;
    private final String downloadUrl;
    private final UMessage message;
    private final String pname;
    /**
     * Used only to reach the service through callback.service.
     */
    final ImageLoadCallback callback;

    NotificationTask(ImageLoadCallback callback, String iconUrl, String bannerUrl, Context context,
                     String title, String content, String downloadUrl, UMessage message, String pname) {
        this.callback = callback;
        this.iconUrl = iconUrl;
        this.bannerUrl = bannerUrl;
        this.context = context;
        this.title = title;
        this.content = content;
        this.downloadUrl = downloadUrl;
        this.message = message;
        this.pname = pname;
    }

    @Override
    public final void run() {
        String iconPath =
                PushMessageService.downloadImage(this.iconUrl);
        String bannerPath =
                PushMessageService.downloadImage(this.bannerUrl);
        // Without an icon nothing is posted and neither the flag nor the counter changes, so the
        // app stays a first choice for the next push.
        if (!TextUtils.isEmpty(iconPath)) {
            NotificationManager notificationManager = (NotificationManager) this.callback.service
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context);
            builder.setLargeIcon(BitmapLoader.load(iconPath));
            builder.setContentTitle(title);
            builder.setContentText(content);
            builder.setWhen(System.currentTimeMillis());
            builder.setPriority(Notification.PRIORITY_MAX);
            if (!TextUtils.isEmpty(bannerPath)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    NotificationCompat.BigPictureStyle bpStyle = new NotificationCompat.BigPictureStyle();
                    bpStyle.setBigContentTitle(this.title);
                    bpStyle.setSummaryText(this.content);
                    // The icon file is decoded again for each use rather than reused.
                    bpStyle.bigLargeIcon(BitmapLoader.load(iconPath));
                    bpStyle.bigPicture(BitmapLoader.load(bannerPath));
                    builder.setStyle(bpStyle);
                }
            }
            Notification notification = builder.build();
            // LOLLIPOP is API 21, so only API 22 and later get the app's own small icon; older
            // versions use a system chat icon.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                notification.icon = R.drawable.notify_icon;
            } else {
                notification.icon = android.R.drawable.sym_action_chat;
            }
            // The ongoing flag keeps the notification from being swiped away; auto-cancel removes
            // it when tapped.
            notification.flags = (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            // open the downloaded apk for installation if it is already there
            File apkFile = new File(StoragePaths.downloadDir, NameHasher.hash(this.downloadUrl));
            // If the file is missing, the intent carries only ACTION_VIEW with no data.
            if ((apkFile.exists()) && (apkFile.isAbsolute())) {
                Uri uri = Uri.fromFile(apkFile);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            }
            notification.contentIntent = PendingIntent
                    .getActivity(this.context, 0, intent, 0);
            // Keeps the digits after index 7 of the millisecond string, e.g. "1234567890123" gives
            // "890123", i.e. 890123; ids therefore repeat every 1,000,000 ms and then replace the
            // earlier notification.
            int id = Integer.parseInt(String.valueOf(System.currentTimeMillis()).substring(7));
            notificationManager.notify(id, notification);
            UTrack.getInstance(this.callback.service.getApplicationContext()).trackMsgClick(message);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
            preferences.edit().putBoolean("push_show_pname_" +
                            this.pname, true)
                    .commit();
            // Increments the per-package show count, reading the current value through PrefUtils;
            // MessageHandler stops re-pushing an app once this exceeds 2.
            preferences.edit().putInt("push_show_pname_count_" +
                            this.pname,
                    com.gdt.PrefUtils.getInt(this.context,
                            "push_show_pname_count_" + this.pname) + 1).commit();
        }
    }
}
