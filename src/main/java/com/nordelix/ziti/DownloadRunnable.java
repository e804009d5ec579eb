/*
 * The result of report is ignored here: a row already marked finished posts nothing, and a missing
 * row leaves the screen unchanged.
 */
package com.nordelix.ziti;

/**
 * Started right after a download is added: a fresh download counts from 0 %, so the highest
 * shown percent is reset before the task's first state is posted (progress 0, downloadState 1).
 */
final class DownloadRunnable implements Runnable {

    final DetailActivity activity;

    DownloadRunnable(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DetailActivity.maxShownProgress = 0;
        DownloadObserver.report(activity);
    }
}
