/*
 * OK-button handler for a JavaScript confirm dialog. It confirms the pending JsResult, so the
 * page's confirm() returns true, and then closes the dialog through its builder.
 */
package com.nordelix.ziti;

import android.view.View;
import android.webkit.JsResult;

import com.nordelix.ziti.view.AlertDialogBuilder;

final class JsConfirmOkListener implements View.OnClickListener {
    
    private final JsResult result;
    private final AlertDialogBuilder builder;
    final H5ChromeClient chromeClient;
    
    JsConfirmOkListener(H5ChromeClient chromeClient, JsResult result, AlertDialogBuilder builder) {
        this.chromeClient = chromeClient;
        this.result = result;
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        result.confirm();
        builder.dismiss();
    }
}
