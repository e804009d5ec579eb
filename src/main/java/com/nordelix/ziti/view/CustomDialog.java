/*
 * Requests the no-title feature in the constructor, so it always comes before the caller's
 * setContentView.
 */
package com.nordelix.ziti.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A dialog without a title bar; the caller gives it its content layout.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
