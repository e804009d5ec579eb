/*
 * Starts whatever installer handles the package-archive MIME type for the apk at apkPath, through
 * an ACTION_VIEW intent with a file Uri.
 */
package com.nordelix.ziti.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 打开系统安装程序安装字体包（apk）。
 */
public class FontInstaller {

    public static void install(Context context, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        // NEW_TASK lets the caller pass a context that is not an Activity, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
