/*
 * Leaves the zone page: it finishes the activity, then interrupts its loadTask and refreshThread.
 */
package com.nordelix.ziti;

import android.view.View;

import com.nordelix.ziti.utils.Logger;

final class ZoneBackListener implements View.OnClickListener {
    final ZoneActivity activity;

    ZoneBackListener(ZoneActivity zoneActivity) {
        this.activity = zoneActivity;
    }

    @Override
    public final void onClick(View view) {
        // finish runs first. Any later exception, such as a NullPointerException when either
        // thread is not yet set, is caught and logged.
        try {
            this.activity.finish();
            this.activity.loadTask.interrupt();
            this.activity.refreshThread.interrupt();
        } catch (Exception e) {
            Logger.logException("thread_stop", e);
            e.printStackTrace();
        }
    }
}
