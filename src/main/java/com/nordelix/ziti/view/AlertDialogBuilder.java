/*
 * Maps builder-style names onto AdDialog. setView goes through setAdView, and the two-argument
 * button setters bind unhighlighted buttons. show calls showDialog, and setOnCancelListener uses
 * the package-visible dialog directly. A null button listener keeps AdDialog's default of closing.
 */
package com.nordelix.ziti.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A simple alert in the app's dialog style: an AdDialog without a title, with a message, an optional
 * view and a positive and a negative button. Back or a touch outside cancels it.
 */
public class AlertDialogBuilder extends AdDialog {

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public void setView(View view) {
        setAdView(view);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        setPositiveButton(text, false, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        setNegativeButton(text, false, listener);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    public void show() {
        showDialog();
    }
}
