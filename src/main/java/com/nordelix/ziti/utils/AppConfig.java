/*
 * Keeps two process-wide flags that other classes read and write directly, plus helpers for
 * formatting sizes, reading the version name and unpacking bundled executables from assets into
 * the files directory. installTool copies only when the file is missing, so an existing copy is
 * never refreshed.
 */
package com.nordelix.ziti.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.nordelix.ziti.data.DiskImageCache;

import java.io.File;
import java.io.IOException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 全局开关与几个小工具。
 */
public class AppConfig {
    /** 设备已获得 root（RootCheckRunnable / RootStatusRunnable 写入） */
    public static boolean hasRoot = false;
    /** 请求服务器时带上的调试标记 */
    public static boolean isDebug = false;

    /**
     * 字节数换算成 MB 文本，最多两位小数并去掉末尾的 0，例如 "10.94MB"、"10.9MB"。
     * 与服务器给出的字体大小文本逐字比较，所以规则必须一致：1MB = 1024*1024 字节，四舍五入。
     */
    public static String formatSize(long bytes) {
        // Locale.US forces a dot as separator; for example 11,468,800 bytes is 10.9375 MB, which
        // HALF_UP rounds to "10.94MB", and 1,048,576 bytes gives "1MB".
        DecimalFormat format = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(bytes / (1024.0 * 1024.0)) + "MB";
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException("getVersionName", e);
            return "";
        }
    }

    /**
     * 把 assets 里的文件 name 复制到 files 目录并设为可执行。
     */
    public static void saveIncludedFile(String name, Context context) throws IOException {
        File file = new File(context.getFilesDir(), name);
        DiskImageCache.copy(context.getAssets().open(name), file.getPath());
        // The false argument lifts the owner-only limit, so every user may execute the file.
        file.setExecutable(true, false);
    }

    /**
     * 保证工具 name 在 files 目录中且可执行（缺少时从 assets 复制）。失败只记日志，
     * 后面的命令仍会用系统自带的 mount。
     */
    public static void installTool(String name, Context context) {
        File file = new File(context.getFilesDir(), name);
        try {
            if (!file.exists()) {
                saveIncludedFile(name, context);
            }
            // Applied on every call, also to a copy that already existed.
            file.setExecutable(true, false);
        } catch (IOException e) {
            Logger.logException("installTool", e);
        }
    }
}
