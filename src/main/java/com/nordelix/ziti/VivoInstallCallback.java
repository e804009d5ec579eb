/*
 * Install-dialog choice that passes the activity and both paths unchanged to InstallCallback.
 */
package com.nordelix.ziti;

/** The vivo (export to the vivo font folder) choice of the install dialog. */
final class VivoInstallCallback extends InstallCallback {

    VivoInstallCallback(DetailActivity activity, String localPath, String apkPath) {
        super(activity, localPath, apkPath);
    }
}
