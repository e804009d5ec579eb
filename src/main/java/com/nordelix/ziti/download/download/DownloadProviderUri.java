/*
 * Holds the authority that DownloadProvider builds its URIs from, plus a separate stopped URI used
 * only for notifications.
 */
package com.nordelix.ziti.download.download;

import android.net.Uri;

/**
 * The download provider's authority, and the address DownloadManager announces when a task stops
 * without finishing (its row stays unfinished, so the detail screen can offer 继续).
 */
public final class DownloadProviderUri {

    public static final String AUTHORITY = "com.nordelix.ziti.download";

    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/stopped");

    private DownloadProviderUri() {
    }
}
