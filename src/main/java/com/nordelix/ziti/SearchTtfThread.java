/*
 * Downloads one search result's font file on its own thread and hands the outcome to
 * TtfDownloadCallback, which reads this thread's font and activity.
 */
package com.nordelix.ziti;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.shell.FontDownloader;

/**
 * 搜索结果页加载字体的子线程
 */
final class SearchTtfThread extends Thread {
    final SearchActivity activity;
    FontItem font;
    int index;

    SearchTtfThread(SearchActivity searchActivity, int index, FontItem fontItem) {
        this.activity = searchActivity;
        this.font = fontItem;
        this.index = index;
    }

    @Override
    public final void run() {
        FontDownloader.download(this.font.getTtfUrl(), new TtfDownloadCallback(this));
        // The thread was built without a Runnable target, so super.run() does nothing.
        super.run();
    }
}
