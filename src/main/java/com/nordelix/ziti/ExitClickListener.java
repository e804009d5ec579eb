/*
 * Click handler that closes the given AdDialog and then finishes the activity, so one click both
 * removes the dialog and leaves the screen.
 */
package com.nordelix.ziti;

import android.view.View;

import com.nordelix.ziti.view.AdDialog;

final class ExitClickListener implements android.view.View.OnClickListener
{
    final BaseActivity activity;
    private final AdDialog dialog;

    ExitClickListener(BaseActivity activity, AdDialog dialog)
    {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        dialog.close();
        activity.finish();
    }
}
