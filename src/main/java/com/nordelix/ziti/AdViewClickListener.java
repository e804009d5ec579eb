/*
 * Built with a BaseActivity and the AdDialog to close. Any click it receives is reported as a
 * click on the activity's adView through adData, and then that dialog is closed.
 */
package com.nordelix.ziti;

import android.view.View;

import com.nordelix.ziti.view.AdDialog;

final class AdViewClickListener implements android.view.View.OnClickListener
{
    final BaseActivity activity;
    private final AdDialog dialog;

    AdViewClickListener(BaseActivity activity, AdDialog dialog)
    {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        // Reports the click on adView to adData before closing the dialog; adData must already be
        // set.
        activity.adData.onClicked(activity.adView);
        dialog.close();
    }
}
