/*
 * Adds no behaviour: both callbacks are inherited from InstallCallback unchanged.
 */
package com.nordelix.ziti;

/** The OPPO (ColorOS package route) choice of the install dialog. */
final class OppoInstallCallback extends InstallCallback {

    OppoInstallCallback(DetailActivity activity, String localPath, String apkPath) {
        super(activity, localPath, apkPath);
    }
}
