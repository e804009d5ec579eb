/*
 * Wraps one ShareDialog built by the caller. Every click shows that same dialog, so repeated
 * clicks reuse it instead of creating a new one.
 */
package com.nordelix.ziti;

import android.view.View;

import com.nordelix.ziti.utils.ShareDialog;

/**
 * A click shows the share dialog; nothing is dismissed here.
 */
final class ShowShareClickListener implements View.OnClickListener {
    
    private final ShareDialog shareDialog;
    final H5Activity activity;
    
    ShowShareClickListener(H5Activity activity, ShareDialog shareDialog) {
        this.activity = activity;
        this.shareDialog = shareDialog;
    }

    @Override
    public final void onClick(View v) {
        shareDialog.show();
    }
}
