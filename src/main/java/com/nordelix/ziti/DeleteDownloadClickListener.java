/*
 * Click handler for a dialog button. It closes the given AdDialog and then calls
 * DownloadManagerActivity's static deleteDownload with the title, url and file name captured when
 * the listener was built.
 */
package com.nordelix.ziti;

import android.view.View;

import com.nordelix.ziti.view.AdDialog;

final class DeleteDownloadClickListener implements View.OnClickListener {
    
    private final String title;
    private final String url;
    private final String fileName;
    private final AdDialog dialog;
    final DownloadManagerActivity activity;

    DeleteDownloadClickListener(DownloadManagerActivity activity, AdDialog dialog,
            String title, String url, String fileName) {
        this.activity = activity;
        this.dialog = dialog;
        this.title = title;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the delete call, so it closes even if deleteDownload
        // throws.
        dialog.dismiss();
        DownloadManagerActivity.deleteDownload(title, url, fileName);
    }
}
