/*
 * Immutable snapshot of two device facts, fixed at construction; DeviceInfoHelper.getDeviceFlags
 * builds it from the build brand and AppConfig.hasRoot.
 */
package com.nordelix.ziti.model;

/** What the font install routes need to know about the device. */
public class DeviceFlags {
    private final boolean samsung;
    private final boolean root;

    public DeviceFlags(boolean samsung, boolean root) {
        this.samsung = samsung;
        this.root = root;
    }

    public boolean isSamsung() { return samsung; }
    public boolean hasRoot() { return root; }

    /** The root state, boxed for Message.obj. */
    public Boolean getValue() { return Boolean.valueOf(root); }
}
