// Stand-in for the GDT ads SDK interface com.qq.e.ads.splash.SplashADListener.
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADDismissed();

    void onADPresent();

    void onNoAD(int errorCode);
}
