/*
 * Hands WebView download requests to the app's own DownloadTask rather than to another app.
 * onDownloadStart takes its name from the URL's last path segment, or from the activity's current
 * page title when there is none. It then sets the name and URL and starts the task.
 */
package com.nordelix.ziti;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.nordelix.ziti.utils.DownloadTask;

/**
 * A download link in the H5 page (an APK) is fetched by the app's own download worker. The
 * download is named after the URL's file name, or the page title when the URL has none.
 */
final class ZDownload implements DownloadListener {
    final H5Activity activity;

    ZDownload(H5Activity h5Activity) {
        this.activity = h5Activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        String name = Uri.parse(url).getLastPathSegment();
        // A URL with no path, such as a bare host, gives a null segment, so the page title is used
        // instead.
        if (TextUtils.isEmpty(name)) {
            name = activity.webView.getTitle();
        }
        DownloadTask task = new DownloadTask(activity);
        task.setName(name);
        task.setUrl(url);
        task.start();
    }
}
