package com.nordelix.ziti;

import com.nordelix.ziti.shell.FontDownloader;

final class FontTypefaceThread extends Thread {
    final SearchActivity activity;
    int index;

    FontTypefaceThread(SearchActivity searchActivity, int i) {
        this.activity = searchActivity;
        this.index = i;
    }

    @Override
    public final void run() {
        FontDownloader.download(this.activity.fontUrls[this.index], new FontTypefaceCallback(this));
        super.run();
    }
}
