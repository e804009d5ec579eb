/*
 * Runs the download of fontUrls[index] on its own thread, passing itself to FontTypefaceCallback
 * so the callback knows which row of fontViews to update.
 */
package com.nordelix.ziti;

import com.nordelix.ziti.shell.FontDownloader;

final class FontTypefaceThread extends Thread {
    final SearchActivity activity;
    int index;

    FontTypefaceThread(SearchActivity searchActivity, int index) {
        this.activity = searchActivity;
        this.index = index;
    }

    @Override
    public final void run() {
        FontDownloader.download(this.activity.fontUrls[this.index], new FontTypefaceCallback(this));
        super.run();
    }
}
