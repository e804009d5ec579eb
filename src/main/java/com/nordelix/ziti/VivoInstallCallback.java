package com.nordelix.ziti;

import com.nordelix.ziti.listener.InstallListener;

/**
 * vivo choice of the install dialog: installs the chosen font (the local file when there is one, else
 * the downloaded package); FontInstallTask exports it to the vivo font folder.
 * Cancelling gives the install button back its 安装 label.
 */
final class VivoInstallCallback implements InstallListener {

    final DetailActivity activity;
    private final String localPath;
    private final String apkPath;

    VivoInstallCallback(DetailActivity activity, String localPath, String apkPath) {
        this.activity = activity;
        this.localPath = localPath;
        this.apkPath = apkPath;
    }

    @Override
    public final void onSuccess() {
        activity.startInstall(localPath != null ? localPath : apkPath);
    }

    @Override
    public final void onFailure() {
        DetailActivity.installButton.setText("安装");
    }
}
