/*
 * Share-dialog handler that sets shareScene to 0 on the H5Activity and calls the page's
 * onLocationBridge JavaScript function with "friend". It then closes the share dialog.
 */
package com.nordelix.ziti;

import android.view.View;

import com.nordelix.ziti.utils.ShareDialog;

final class ShareFriendClickListener implements View.OnClickListener {
    
    private final ShareDialog shareDialog;
    final H5Activity activity;
    
    ShareFriendClickListener(H5Activity activity, ShareDialog shareDialog) {
        this.activity = activity;
        this.shareDialog = shareDialog;
    }
    

    @Override
    public final void onClick(View v) {
        activity.shareScene = 0;
        activity.webView.loadUrl("javascript:onLocationBridge(\"friend\")");
        shareDialog.dismiss();
    }
}
