/*
 * Fetches font preview files to a name derived by hashing the URL, so each URL maps to one saved
 * file that later calls reuse without the network, and reports the outcome on the main thread
 * through DownloadCallback. isInstalled separately checks the system font folder by name.
 */
package com.nordelix.ziti.shell;

import android.os.Handler;
import android.os.Looper;

import com.nordelix.ziti.callback.DownloadCallback;
import com.nordelix.ziti.net.NetworkUtils;
import com.nordelix.ziti.utils.NameHasher;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;

/** Preview ttf files, saved once under StoragePaths.fontDir. */
public class FontDownloader {

    /**
     * Fetches the ttf at url (reusing a saved copy) on the calling thread, then reports the file
     * path, or the failure, on the main thread.
     */
    public static void download(String url, final DownloadCallback cb) {
        String path = null;
        if (url != null && url.length() > 0) {
            // The same URL always hashes to the same name, so the exists check below turns repeat
            // requests into cache hits.
            File file = new File(StoragePaths.fontDir, NameHasher.hash(url));
            file.getParentFile().mkdirs();
            if (file.exists() || NetworkUtils.download(url, file)) {
                path = file.getPath();
            }
        }
        final String result = path;
        // The callback always runs on the main thread even though the fetch ran on the caller's
        // thread; a null or empty url reports onFailure.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result != null) {
                    cb.onSuccess(result);
                } else {
                    cb.onFailure();
                }
            }
        });
    }

    /** Whether the system font folder already holds a ttf of this name. */
    public static boolean isInstalled(String fontName) {
        return new File(StoragePaths.systemFontDir, fontName + ".ttf").exists();
    }
}
