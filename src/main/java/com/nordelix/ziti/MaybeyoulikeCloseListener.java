/*
 * Closes MaybeyoulikeActivity when the attached view is clicked.
 */
package com.nordelix.ziti;

import android.view.View;

final class MaybeyoulikeCloseListener implements View.OnClickListener {
    final MaybeyoulikeActivity activity;

    MaybeyoulikeCloseListener(MaybeyoulikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
