/*
 * Downloads the icons of the task's results one at a time on its own thread. It waits on the
 * volatile iconDone flag that IconLoadCallback sets, then asks the activity's handler to redraw
 * the list after each icon.
 */
package com.nordelix.ziti;

import com.nordelix.ziti.core.AppEntry;
import com.nordelix.ziti.utils.ImageDownloader;

final class IconLoadRunnable implements Runnable {
    final InstalledAppLoadTask task;

    IconLoadRunnable(InstalledAppLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        for (AppEntry item : task.results) {
            // Cleared before the download starts, so the wait below can only end through this
            // entry's callback.
            task.iconDone = false;
            // 等上步完成才进行下一步
            ImageDownloader downloader = new ImageDownloader(new IconLoadCallback(this, item));
            downloader.setFileName(item.getId() + "_icon.png");

            downloader.start(item.getIconUrl());

            // This relies on the downloader calling exactly one of onSuccess or onFailure for
            // every start. Otherwise this thread stays in the loop.
            while (!task.iconDone) {
                ;
            }
            // 每下载一个图标通知handler显示
            task.activity.handler.sendEmptyMessage(0);
        }
    }
}
