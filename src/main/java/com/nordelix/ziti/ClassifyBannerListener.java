/*
 * Receives the GDT banner callbacks for NClassifyFragment. Every callback writes a debug log entry
 * tagged showGDTBanner and does nothing else, except onADReceiv, which also puts the fragment's
 * banner view into its container.
 */
package com.nordelix.ziti;

import android.util.Log;

import com.qq.e.ads.banner.BannerADListener;

/**
 * NClassifyFragment的广点通横幅广告监听类
 */
final class ClassifyBannerListener implements BannerADListener {
    final NClassifyFragment fragment;

    ClassifyBannerListener(NClassifyFragment nClassifyFragment) {
        this.fragment = nClassifyFragment;
    }

    @Override
    public final void onADClicked() {
        Log.d("debug", "showGDTBanner onADClicked");
    }

    @Override
    public final void onADCloseOverlay() {
        Log.d("debug", "showGDTBanner onADCloseOverlay");
    }

    @Override
    public final void onADClosed() {
        Log.d("debug", "showGDTBanner onADClosed");
    }

    @Override
    public final void onADExposure() {
        Log.d("debug", "showGDTBanner onADExposure");
    }

    @Override
    public final void onADLeftApplication() {
        Log.d("debug", "showGDTBanner onADLeftApplication");
    }

    @Override
    public final void onADOpenOverlay() {
        Log.d("debug", "showGDTBanner onADOpenOverlay");
    }

    @Override
    public final void onADReceiv() {
        Log.d("debug", "showGDTBanner onADReceiv");
        // The view is added only once an ad has been received, so after onNoAD the banner view is
        // never put into the container.
        fragment.container.addView(fragment.adView);
    }

    @Override
    public final void onNoAD(int errorCode) {
        // The error code is only logged; no new load is requested.
        Log.d("debug", "showGDTBanner onNoAD_" + errorCode);
    }
}
