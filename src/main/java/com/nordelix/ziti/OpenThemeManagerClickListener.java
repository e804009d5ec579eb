/*
 * Click handler that closes the given AdDialog and then opens ThemeResourceTabActivity in the
 * com.android.thememanager package. It does this through an explicit component intent started from
 * the activity's static context.
 */
package com.nordelix.ziti;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.nordelix.ziti.view.AdDialog;

final class OpenThemeManagerClickListener implements View.OnClickListener {
    
    private final AdDialog dialog;
    final DownloadManagerActivity activity;
    
    OpenThemeManagerClickListener(DownloadManagerActivity activity, AdDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent();
        // NEW_TASK is needed when context is not an Activity. If that package or activity is
        // absent, startActivity throws ActivityNotFoundException, which is not caught here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        ComponentName name = new ComponentName("com.android.thememanager", "com.android.thememanager.ThemeResourceTabActivity");
        intent.setComponent(name);
        DownloadManagerActivity.context.startActivity(intent);
    }

}
