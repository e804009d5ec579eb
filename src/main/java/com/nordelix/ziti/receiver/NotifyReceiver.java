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
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        long c = System.currentTimeMillis();
        long last = p.getLong("ptime", c);
        if (c - last > 3 * 24 * 60 * 60 * 1000) {
            Intent newIntent = new Intent();
            newIntent.setClassName(context, "com.nordelix.ziti.SplashActivity");

            PendingIntent pendingIntent =
                    PendingIntent.getActivity(context, 100, newIntent, PendingIntent.FLAG_ONE_SHOT);
            Notification notifyDetails = new Notification(R.drawable.ic_launcher, "字体大师",
                    System.currentTimeMillis());
            notifyDetails.setLatestEventInfo(context, "字体大师", "字体大师有新字体更新", pendingIntent);
            notifyDetails.flags = Notification.FLAG_AUTO_CANCEL;

            NotificationManager mNotifyMgr = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            mNotifyMgr.notify(1024, notifyDetails);
            p.edit().putLong("ptime", System.currentTimeMillis()).commit();
        }

    }
}
