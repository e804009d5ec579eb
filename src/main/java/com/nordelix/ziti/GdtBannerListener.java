/*
 * Receives banner ad callbacks for DownloadManagerActivity. Every callback writes a debug log
 * line, and onADReceiv also attaches the activity's bannerView to its adContainer, so the banner
 * enters the layout only after an ad has arrived.
 */
package com.nordelix.ziti;

import android.util.Log;

import com.qq.e.ads.banner.BannerADListener;

final class GdtBannerListener implements BannerADListener {
    
    final DownloadManagerActivity activity;
    
    GdtBannerListener(DownloadManagerActivity activity) {
        this.activity = activity;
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
        // addView throws IllegalStateException if bannerView already has a parent, so a second
        // receive for the same view fails unless the view was removed first.
        activity.adContainer.addView(activity.bannerView);
    }

    @Override
    public final void onNoAD(int errorCode) {
        Log.d("debug", "showGDTBanner onNoAD_"+errorCode);
    }
}
