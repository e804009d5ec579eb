/*
 * Posts a reminder notification that opens SplashActivity, at most once every three days, when
 * this broadcast arrives. The time of the last post is kept in default shared preferences under
 * "ptime". If "ptime" has never been written, the default equals now, so the difference is zero
 * and nothing is posted.
 */
package com.nordelix.ziti.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nordelix.ziti.R;

public class NotifyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long now = System.currentTimeMillis();
        long last = prefs.getLong("ptime", now);
        // The threshold is 3*24*60*60*1000 = 259,200,000 ms (three days), which still fits in an
        // int.
        if (now - last > 3 * 24 * 60 * 60 * 1000) {
            Intent launchIntent = new Intent();
            launchIntent.setClassName(context, "com.nordelix.ziti.SplashActivity");

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, 100, launchIntent, PendingIntent.FLAG_ONE_SHOT);
            Notification notification = new Notification(R.drawable.ic_launcher, "字体大师",
                    System.currentTimeMillis());
            notification.setLatestEventInfo(context, "字体大师", "字体大师有新字体更新", pendingIntent);
            notification.flags = Notification.FLAG_AUTO_CANCEL;

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 1024 means each new post replaces any earlier one still showing.
            notificationManager.notify(1024, notification);
            // The time is stored only after posting, so the next reminder waits a full three days
            // from this one.
            prefs.edit().putLong("ptime", System.currentTimeMillis()).commit();
        }

    }
}
