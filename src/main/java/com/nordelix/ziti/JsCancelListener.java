/*
 * Built for one confirm dialog around that dialog's JsResult. Cancelling answers the result, so
 * the page's script, which waits in confirm() for an answer, can go on.
 */
package com.nordelix.ziti;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Back or touch-outside on a JavaScript confirm dialog: the page's confirm() receives false.
 */
final class JsCancelListener implements DialogInterface.OnCancelListener {

    private final JsResult result;
    final H5ChromeClient chromeClient;

    JsCancelListener(H5ChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
