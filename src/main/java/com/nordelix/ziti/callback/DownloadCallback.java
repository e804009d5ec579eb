package com.nordelix.ziti.callback;

/** Result of a file download. */
public interface DownloadCallback {
    /** The file was saved; path is its local path. */
    void onSuccess(String path);

    /** The download failed. */
    void onFailure();
}
