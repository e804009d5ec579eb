/*
 * On message 1 it swaps the splash layout for the ad container. It creates a SplashAD there with
 * ids from AdIdProvider and a SplashAdListener that later opens the main activity. Other message
 * codes are ignored.
 */
package com.nordelix.ziti;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.gdt.AdIdProvider;
import com.qq.e.ads.splash.SplashAD;

final class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.activity.splashLayout.setVisibility(View.GONE);
                activity.adLayout.setVisibility(View.VISIBLE);
                new SplashAD(this.activity, activity.adLayout, AdIdProvider.getAppId(activity), AdIdProvider.getSplashPosId(activity), new SplashAdListener(this));
                break;
        }
    }
}
