/*
 * Supplies the facts the install routes branch on: whether a root binary is present, via
 * ShellExecutor, and whether the device is a Samsung, which is combined with the stored root
 * result into DeviceFlags. The singleton holds no state, and getDeviceFlags is static.
 */
package com.nordelix.ziti.shell;

import android.content.Context;
import android.os.Build;

import com.nordelix.ziti.model.DeviceFlags;
import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.utils.ShellExecutor;

/** Device facts for choosing a font install route. */
public class DeviceInfoHelper {
    private static DeviceInfoHelper instance;

    /**
     * The context is unused; one shared instance is created on the first call.
     */
    public static synchronized DeviceInfoHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoHelper();
        }
        return instance;
    }

    /** Whether the device has its su (checked before the su request of the root check). */
    public boolean hasRoot() {
        return ShellExecutor.isRootAvailable();
    }

    /** Samsung brand or maker, and the root state found by the root check (AppConfig.hasRoot). */
    public static DeviceFlags getDeviceFlags(Context context) {
        boolean samsung = "samsung".equalsIgnoreCase(Build.BRAND) || "samsung".equalsIgnoreCase(Build.MANUFACTURER);
        return new DeviceFlags(samsung, AppConfig.hasRoot);
    }
}
