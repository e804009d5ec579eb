/*
 * onSuccess is the step the brand subclasses share. SamsungInstallCallback adds message 9 after
 * it, and the others add nothing. onFailure is final, so no subclass changes what cancelling does.
 */
package com.nordelix.ziti;

import com.nordelix.ziti.listener.InstallListener;

/**
 * A brand's choice in the install dialog: installs the chosen font (the local file when there is one,
 * else the downloaded package); FontInstallTask takes the brand's route.
 * Cancelling gives the install button back its 安装 label.
 */
class InstallCallback implements InstallListener {

    final DetailActivity activity;
    private final String localPath;
    private final String apkPath;

    InstallCallback(DetailActivity activity, String localPath, String apkPath) {
        this.activity = activity;
        this.localPath = localPath;
        this.apkPath = apkPath;
    }

    @Override
    public void onSuccess() {
        // Only null selects apkPath; an empty localPath is passed on as it is.
        activity.startInstall(localPath != null ? localPath : apkPath);
    }

    @Override
    public final void onFailure() {
        DetailActivity.installButton.setText("安装");
    }
}
