/*
 * onSuccess builds a DownloadTask for the root tool from its name, package name and the
 * One_Root_Download_Url string resource, then starts it; the font itself is not downloaded on that
 * path. onFailure hands over to DetailActivity.startDownload.
 */
package com.nordelix.ziti;

import com.nordelix.ziti.listener.InstallListener;
import com.nordelix.ziti.utils.DownloadTask;

/**
 * The "needs root" prompt shown before downloading on brand devices without root. Confirming
 * downloads the root tool app (as the main screen's root dialog does); the other button goes on
 * without root as SecondInstallCallback does for the same prompt: the font download starts
 * (the brand install routes need no root).
 */
final class NonRootDialogListener implements InstallListener {

    final DetailActivity activity;

    NonRootDialogListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        // This is the utils DownloadTask, which downloads; it is not the bean DownloadTask that
        // DownloadManagerActivity lists.
        DownloadTask downloader = new DownloadTask(activity);
        downloader.setName("一键Root大师");
        downloader.setPackageName("com.nb.roottool");
        downloader.setUrl(activity.getResources().getString(R.string.One_Root_Download_Url));
        downloader.start();
    }

    @Override
    public final void onFailure() {
        activity.startDownload();
    }
}
