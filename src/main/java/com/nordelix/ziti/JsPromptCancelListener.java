/*
 * Built for one prompt dialog around its JsPromptResult. Cancelling answers it, so the page's
 * script, which waits in prompt() until an answer arrives, goes on with null.
 */
package com.nordelix.ziti;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * Back or touch-outside on a JavaScript prompt dialog: the page's prompt() receives null.
 */
final class JsPromptCancelListener implements DialogInterface.OnCancelListener {

    private final JsPromptResult result;
    final H5ChromeClient chromeClient;

    JsPromptCancelListener(H5ChromeClient chromeClient, JsPromptResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        result.cancel();
    }
}
