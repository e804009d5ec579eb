/*
 * Acts as the back button of the AboutActivity it was built for: any click finishes that activity.
 */
package com.nordelix.ziti;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final AboutActivity activity;

    BackClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
