package com.nordelix.ziti.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.nordelix.ziti.receiver.NotifyReceiver;

import java.io.File;

/**
 * 主界面启动时的准备工作：建好应用目录，记下本次打开的时间 "ptime"，
 * 并每天让 NotifyReceiver 检查一次（超过 3 天没打开就提示有新字体）。
 */
public class AppInitializer {

    public static void init(Context context) {
        new File(StoragePaths.ROOT_DIR).mkdirs();
        new File(StoragePaths.fontDir).mkdirs();
        new File(StoragePaths.cacheDir).mkdirs();

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putLong("ptime", System.currentTimeMillis()).commit();

        PendingIntent check = PendingIntent.getBroadcast(context, 0,
                new Intent(context, NotifyReceiver.class), 0);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarm.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, check);
    }
}
