/*
 * report posts message 2 for running and stopped rows. A finished row sets downloadState 2 only
 * when the file at apkFilePath exists, so a removed package leaves downloadState as it was.
 */
package com.nordelix.ziti;

import java.io.File;

/**
 * Started when the detail screen opens: reads the font's earlier download, if any. A finished one
 * whose package is there sets downloadState 2 (install on tap); a running one shows its progress;
 * a stopped one shows "继续" (downloadState 3).
 */
final class PollRunnable implements Runnable {

    final DetailActivity activity;

    PollRunnable(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (DownloadObserver.report(activity) && new File(DetailActivity.apkFilePath).exists()) {
            activity.downloadState = 2;
        }
    }
}
