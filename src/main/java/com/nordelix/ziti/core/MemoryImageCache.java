/*
 * Process-wide two-level image lookup. get checks the in-memory LruCache by URL, then asks
 * DiskImageCache, which downloads the file when missing, and keeps any bitmap it finds in memory.
 * A miss is not remembered, so a failing URL is tried again on every call.
 */
package com.nordelix.ziti.core;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.nordelix.ziti.data.DiskImageCache;

/** Images kept in memory (an eighth of the heap), loaded from the disk cache on a miss. */
public class MemoryImageCache {
    private static MemoryImageCache instance;

    /**
     * The limit is in bytes, counted by sizeOf; a 256 MB heap gives a limit of 32 MB.
     */
    private final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // Row bytes times height is the pixel memory; for example, a 100x100 ARGB_8888
                    // bitmap counts 400 * 100 = 40000 bytes.
                    return value.getRowBytes() * value.getHeight();
                }
            };

    public static synchronized MemoryImageCache getInstance() {
        if (instance == null) {
            instance = new MemoryImageCache();
        }
        return instance;
    }

    /** The image at url, or null when it can be neither read nor downloaded. */
    public Bitmap get(String url) {
        // On a miss, the disk read and any download run on the caller's thread.
        Bitmap bitmap = cache.get(url);
        if (bitmap == null) {
            bitmap = DiskImageCache.get(url);
            if (bitmap != null) {
                cache.put(url, bitmap);
            }
        }
        return bitmap;
    }

    public void clear() {
        cache.evictAll();
    }
}
