/*
 * Finishes WebviewActivity when the attached view is clicked.
 */
package com.nordelix.ziti;

import android.view.View;

final class WebviewCloseListener implements View.OnClickListener {
    final WebviewActivity activity;

    WebviewCloseListener(WebviewActivity webviewActivity) {
        this.activity = webviewActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
