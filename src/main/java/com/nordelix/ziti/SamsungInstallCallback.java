package com.nordelix.ziti;

import com.nordelix.ziti.listener.InstallListener;

/**
 * Samsung choice of the install dialog: installs the chosen font (the local file when there is one,
 * else the downloaded package) through the font-package route and says so (message 9).
 * Cancelling gives the install button back its 安装 label.
 */
final class SamsungInstallCallback implements InstallListener {

    final DetailActivity activity;
    private final String localPath;
    private final String apkPath;

    SamsungInstallCallback(DetailActivity activity, String localPath, String apkPath) {
        this.activity = activity;
        this.localPath = localPath;
        this.apkPath = apkPath;
    }

    @Override
    public final void onSuccess() {
        activity.startInstall(localPath != null ? localPath : apkPath);
        activity.handler.sendEmptyMessage(9);
    }

    @Override
    public final void onFailure() {
        DetailActivity.installButton.setText("安装");
    }
}
