/*
 * Calls AdJsonParser.fetchAppList with the activity's context when run and discards the returned
 * list, so the work happens wherever this Runnable is executed.
 */
package com.nordelix.ziti;

import com.nordelix.ziti.core.AdJsonParser;

final class AppListPreloadRunnable implements Runnable {
    final MaybeyoulikeActivity activity;

    AppListPreloadRunnable(MaybeyoulikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 获取json
        AdJsonParser.fetchAppList(activity.context);
    }
}
