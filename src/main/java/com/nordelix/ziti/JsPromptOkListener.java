/*
 * OK-button handler for a JavaScript prompt dialog. It reads the typed text, passes it to the
 * pending JsPromptResult as the value the page's prompt() returns, and closes the dialog.
 */
package com.nordelix.ziti;

import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.EditText;

import com.nordelix.ziti.view.AlertDialogBuilder;

final class JsPromptOkListener implements View.OnClickListener {
    
    private final EditText editText;
    private final JsPromptResult result;
    private final AlertDialogBuilder builder;
    final H5ChromeClient chromeClient;
    
    JsPromptOkListener(H5ChromeClient chromeClient, EditText editText, JsPromptResult result,
            AlertDialogBuilder builder) {
        this.chromeClient = chromeClient;
        this.editText = editText;
        this.result = result;
        this.builder = builder;
    }
    

    @Override
    public final void onClick(View v) {
        // An empty field gives an empty string, not null, so prompt() then returns "".
        String value = editText.getText().toString();
        result.confirm(value);
        builder.dismiss();
    }
}
