/*
 * Adds no behaviour: onSuccess and onFailure come unchanged from InstallCallback.
 */
package com.nordelix.ziti;

/** The root (replacing the system fonts) choice of the install dialog. */
final class RootInstallCallback extends InstallCallback {

    RootInstallCallback(DetailActivity activity, String localPath, String apkPath) {
        super(activity, localPath, apkPath);
    }
}
