/*
 * Click handler that calls dismiss on the CustomDialog given at construction on every click,
 * whichever view was clicked.
 */
package com.nordelix.ziti;

import android.view.View;

import com.nordelix.ziti.view.CustomDialog;

final class DismissClickListener implements android.view.View.OnClickListener
{
    final BaseActivity activity;
    private final CustomDialog dialog;

    DismissClickListener(BaseActivity activity, CustomDialog dialog)
    {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
    }
}
