/*
 * Decodes a local image file into a Bitmap, guarding only against a null path.
 */
package com.nordelix.ziti.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 从本地文件读取图片，路径为空或无法解码时返回 null。
 */
public class BitmapLoader {

    public static Bitmap load(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
