/*
 * Share-dialog handler that sets shareScene to 1 on the H5Activity and calls the page's
 * onLocationBridge JavaScript function with "timeline". It then closes the share dialog.
 */
package com.nordelix.ziti;

import android.view.View;

import com.nordelix.ziti.utils.ShareDialog;

final class ShareTimelineClickListener implements View.OnClickListener {
    
    final H5Activity activity;
    private final ShareDialog shareDialog;
    
    ShareTimelineClickListener(H5Activity activity, ShareDialog shareDialog) {
        this.activity = activity;
        this.shareDialog = shareDialog;
    }
    

    @Override
    public final void onClick(View v) {
        activity.shareScene = 1;
        activity.webView.loadUrl("javascript:onLocationBridge(\"timeline\")");
        shareDialog.dismiss();
    }
}
