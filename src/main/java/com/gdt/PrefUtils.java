/*
 * Each call fetches the context's default SharedPreferences and reads one key, so a key that was
 * never stored looks the same as a stored false or 0.
 */
package com.gdt;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 读取默认 SharedPreferences 中的值（缺省为 false / 0）。
 */
public class PrefUtils {

    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }
}
