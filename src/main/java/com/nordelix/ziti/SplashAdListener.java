/*
 * Reacts to the splash ad's lifecycle. Whether the ad is dismissed or none is available, it opens
 * the main activity through SplashActivity.openMainActivity, so the app moves on in both cases.
 * Presenting the ad only logs.
 */
package com.nordelix.ziti;

import android.util.Log;

import com.qq.e.ads.splash.SplashADListener;

final class SplashAdListener implements SplashADListener {
    final SplashHandler handler;

    SplashAdListener(SplashHandler splashHandler) {
        this.handler = splashHandler;
    }

    @Override
    public final void onADDismissed() {
        Log.d("debug", "SplashAD onADDismissed");
        SplashActivity.openMainActivity(handler.activity);
    }

    @Override
    public final void onADPresent() {
        Log.d("debug", "SplashAD onADPresent");
    }

    @Override
    public final void onNoAD(int errorCode) {
        Log.d("debug", "SplashAD onNoAD");
        SplashActivity.openMainActivity(handler.activity);
    }
}
