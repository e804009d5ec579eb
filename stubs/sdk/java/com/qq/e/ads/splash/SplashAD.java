// Stand-in for the GDT ads SDK class com.qq.e.ads.splash.SplashAD. It never has an ad: it reports
// onNoAD(501) (the SDK's "no fill" code) to the listener on the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAD {

    public static final int NO_AD = 501;

    public SplashAD(Activity activity, ViewGroup container, String appId, String posId,
            final SplashADListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(NO_AD);
            }
        });
    }
}
