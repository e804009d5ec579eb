/*
 * Click handler for a dialog button. It dismisses the given AdDialog and then calls
 * DownloadManagerActivity's static installDownload with the title, url and file name captured when
 * the listener was built.
 */
package com.nordelix.ziti;

import android.view.View;

import com.nordelix.ziti.view.AdDialog;

final class InstallDownloadClickListener implements View.OnClickListener {
    
    private final String title;
    private final String url;
    private final String fileName;
    private final AdDialog dialog;
    final DownloadManagerActivity activity;
    
    InstallDownloadClickListener(DownloadManagerActivity activity, AdDialog dialog,
            String title, String url, String fileName) {
        this.activity = activity;
        this.dialog = dialog;
        this.title = title;
        this.url = url;
        this.fileName = fileName;
    }
    

    @Override
    public final void onClick(View view) {
        // Dismissing first closes the dialog even if installDownload throws.
        dialog.dismiss();
        DownloadManagerActivity.installDownload(title, url, fileName);
    }
}
