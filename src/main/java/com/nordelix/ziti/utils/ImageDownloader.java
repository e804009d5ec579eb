/*
 * Downloads one image on a new thread per start call and reports through the DownloadCallback on
 * that worker thread, not the main thread. setFileName has to be called before start, because the
 * worker reads the name only when it runs.
 */
package com.nordelix.ziti.utils;

import com.nordelix.ziti.callback.DownloadCallback;
import com.nordelix.ziti.net.NetworkUtils;

import java.io.File;

/**
 * 在后台线程把一张图片下载到 StoragePaths.cacheDir + 文件名（已存在则直接使用），
 * 每次都会回调 onSuccess(路径) 或 onFailure()。
 */
public class ImageDownloader {
    private final DownloadCallback callback;
    private String fileName;

    public ImageDownloader(DownloadCallback callback) {
        this.callback = callback;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void start(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(StoragePaths.cacheDir + fileName);
                boolean ok = false;
                try {
                    // An existing cached file skips the download. Any exception counts as failure,
                    // so exactly one of the two callbacks runs each time.
                    ok = file.exists() || NetworkUtils.download(url, file);
                } catch (Exception e) {
                    Logger.logException("image_download", e);
                }
                if (ok) {
                    callback.onSuccess(file.getAbsolutePath());
                } else {
                    callback.onFailure();
                }
            }
        }).start();
    }
}
