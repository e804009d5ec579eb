/*
 * Carries no result, so the listener reads whatever it needs itself.
 */
package com.nordelix.ziti.utils;

/**
 * DownloadTask 下载完成时的回调。
 */
public interface LoadCallback {
    void onReady();
}
