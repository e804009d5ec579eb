/*
 * Writes the app's icon as share.png in cacheDir, overwriting it each time. It returns that File
 * even when the write failed, so the path may point to a missing or stale file.
 */
package com.nordelix.ziti.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享用的图片：把应用图标存成 StoragePaths.cacheDir 下的 share.png。
 */
public class TempFileUtil {

    public static File createShareFile(Context context) {
        File file = new File(StoragePaths.cacheDir, "share.png");
        try {
            new File(StoragePaths.cacheDir).mkdirs();
            Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
            Bitmap bitmap;
            // A BitmapDrawable already holds a bitmap. Other drawables, such as vector or adaptive
            // icons, are drawn onto a fresh ARGB bitmap.
            if (icon instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) icon).getBitmap();
            } else {
                // A drawable without an intrinsic size reports -1, so 96 replaces each missing
                // side; for example -1 × 48 gives 96 × 48.
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : 96;
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 96;
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                icon.setBounds(0, 0, w, h);
                icon.draw(canvas);
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Logger.logException("createShareFile", e);
        }
        return file;
    }
}
