/*
 * Any message, such as the empty message IconLoadRunnable sends after each icon, refreshes the
 * activity's list adapter.
 */
package com.nordelix.ziti;

import android.os.Handler;
import android.os.Message;

final class MaybeyoulikeHandler extends Handler {
    final MaybeyoulikeActivity activity;

    MaybeyoulikeHandler(MaybeyoulikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.adapter.notifyDataSetChanged();
    }
}
