/*
 * Creates a hidden per-font folder and starts a preview download. The folder name is the hash of
 * the text after the last slash in fontUrl, prefixed with a dot under zhiqufont in the storage
 * root. When the activity's ttf2 is non-empty, that value is downloaded with a callback that wraps
 * this task. Any exception is logged under show_view and swallowed.
 */
package com.nordelix.ziti;

import android.text.TextUtils;

import com.nordelix.ziti.shell.FontDownloader;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.NameHasher;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;

final class FontDirTask implements Runnable {

    final DetailActivity activity;
    private final String fontUrl;

    FontDirTask(DetailActivity activity, String fontUrl) {
        this.activity = activity;
        this.fontUrl = fontUrl;
    }

    @Override
    public final void run() {
        try {
            // Example: for fontUrl ending in /abc.ttf the hashed text is abc.ttf. With no slash,
            // lastIndexOf returns -1, so the whole URL is hashed.
            String hiddenDirName = NameHasher.hash(fontUrl.substring(1 + fontUrl.lastIndexOf("/"), fontUrl.length()));
            new File(StoragePaths.rootDir + "/zhiqufont/." + hiddenDirName).mkdirs();
            // An empty or null ttf2 skips the download, but the folder is still created.
            if(!TextUtils.isEmpty(activity.ttf2)) {
                FontDownloader.download(activity.ttf2, new PreviewFontDownloadCallback(this));
            }
        } catch (Exception exception) {
            Logger.logException("show_view",exception);
            exception.printStackTrace();
        }
    }
}
