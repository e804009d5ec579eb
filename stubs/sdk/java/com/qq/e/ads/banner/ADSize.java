// Stand-in for the GDT ads SDK class com.qq.e.ads.banner.ADSize (banner size constants).
package com.qq.e.ads.banner;

public final class ADSize {

    public static final ADSize BANNER = new ADSize(50);

    final int heightDp;

    private ADSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
