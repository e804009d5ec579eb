/*
 * Message 9 is sent only after super.onSuccess has returned from startInstall, so the handler
 * always receives it after that call.
 */
package com.nordelix.ziti;

/** The Samsung choice of the install dialog: installs the font package and says so (message 9). */
final class SamsungInstallCallback extends InstallCallback {

    SamsungInstallCallback(DetailActivity activity, String localPath, String apkPath) {
        super(activity, localPath, apkPath);
    }

    @Override
    public final void onSuccess() {
        super.onSuccess();
        activity.handler.sendEmptyMessage(9);
    }
}
