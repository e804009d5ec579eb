/*
 * Replaces the WebView's built-in JavaScript alert, confirm and prompt dialogs with
 * AlertDialogBuilder dialogs. Each of these handlers returns true, which tells the WebView the
 * dialog is handled here. The pending JsResult is then settled by the listener objects attached to
 * the dialog's buttons and cancel action. onJsBeforeUnload only logs and keeps the default
 * behaviour.
 */
package com.nordelix.ziti;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.view.AlertDialogBuilder;

final class H5ChromeClient extends WebChromeClient {
 
    final H5Activity activity;
    
    H5ChromeClient(H5Activity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity.appContext);
        builder.setMessage(message);
        builder.setPositiveButton("确定", null);
        builder.show();
        // The alert is confirmed at once, before any tap, so the page script resumes while the
        // dialog is still on screen. The OK button has no listener of its own.
        result.confirm();  
        return true;  
    }
    
    @Override
    public final boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        Logger.log("MyWebChromeClient", "onJsBeforeUnload");
        return super.onJsBeforeUnload(view, url, message, result);
    }
    
    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity.appContext);
        builder.setMessage(message);
        // OK and Cancel settle result through JsConfirmOkListener and JsConfirmCancelListener. A
        // cancel of the dialog itself goes to JsCancelListener.
        builder.setOnCancelListener(new JsCancelListener(this, result));
        builder.setPositiveButton("确定", new JsConfirmOkListener(this, result, builder));
        builder.setNegativeButton("取消", new JsConfirmCancelListener(this, result, builder));
        builder.show();
        return true;
    }
    
    @Override
    public final boolean onJsPrompt(WebView view, String url, String message,
            String defaultValue, JsPromptResult result) {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity.appContext);
        builder.setOnCancelListener(new JsPromptCancelListener(this, result));
        // The input field is created on the activity, not on appContext. The prompt message
        // becomes its hint, and defaultValue is not placed in the field.
        final EditText editText =new EditText(activity);
        editText.setWidth(300);
        editText.setHeight(60);
        editText.setHint(message);
        builder.setView(editText);
        builder.setPositiveButton("确定", new JsPromptOkListener(this, editText, result, builder));
        builder.show();
        return true;
    }
}
