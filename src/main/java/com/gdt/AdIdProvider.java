/*
 * Each getter returns one fixed constant whatever Context it is given, so an id changes only by
 * editing these fields. The private constructor keeps the class from being instantiated.
 */
package com.gdt;

import android.content.Context;

/**
 * The app's ad ids for the GDT ads SDK: the app id and the position id of each ad slot.
 */
public final class AdIdProvider {

    private static final String APP_ID = "YOUR_GDT_APP_ID";
    private static final String NATIVE_POS_ID = "YOUR_GDT_NATIVE_POS_ID";
    private static final String BANNER_POS_ID = "YOUR_GDT_BANNER_POS_ID";
    private static final String SPLASH_POS_ID = "YOUR_GDT_SPLASH_POS_ID";

    private AdIdProvider() {
    }

    public static String getAppId(Context context) {
        return APP_ID;
    }

    /**
     * Paired with the app id when InterteristalActivity builds its NativeAD.
     */
    public static String getNativePosId(Context context) {
        return NATIVE_POS_ID;
    }

    /** The banner slot. */
    public static String getPosId(Context context) {
        return BANNER_POS_ID;
    }

    public static String getSplashPosId(Context context) {
        return SPLASH_POS_ID;
    }
}
