/*
 * Deletes the plain files directly inside the cache folder, leaving subfolders, then empties the
 * in-memory image cache.
 */
package com.nordelix.ziti.utils;

import android.content.Context;

import com.nordelix.ziti.core.MemoryImageCache;

import java.io.File;

/**
 * 清除图片缓存：存储卡上的缓存文件与内存缓存。
 */
public class CacheUtils {

    public static void clearCache(Context context) {
        File[] files = new File(StoragePaths.cacheDir).listFiles();
        // listFiles is null when the folder does not exist, so a missing cache is skipped.
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
        MemoryImageCache.getInstance().clear();
    }
}
