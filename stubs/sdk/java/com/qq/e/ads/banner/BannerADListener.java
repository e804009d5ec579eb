// Stand-in for the GDT ads SDK interface com.qq.e.ads.banner.BannerADListener.
package com.qq.e.ads.banner;

public interface BannerADListener {
    void onADClicked();

    void onADCloseOverlay();

    void onADClosed();

    void onADExposure();

    void onADLeftApplication();

    void onADOpenOverlay();

    void onADReceiv();

    void onNoAD(int errorCode);
}
