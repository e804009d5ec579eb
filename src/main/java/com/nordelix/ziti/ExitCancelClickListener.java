/*
 * Handles clicks in the exit dialog. A click on the activity's adView is reported to adData; then,
 * when nativeAd exists, a load of five native ads is requested, and the dialog always closes.
 */
package com.nordelix.ziti;

import android.view.View;

import com.nordelix.ziti.view.AdDialog;

/**
 * 退出弹窗取消按钮监听
 */
final class ExitCancelClickListener implements View.OnClickListener {
    final BaseActivity activity;
    private final AdDialog dialog;

    ExitCancelClickListener(BaseActivity baseActivity, AdDialog adDialog) {
        this.activity = baseActivity;
        this.dialog = adDialog;
    }

    @Override
    public final void onClick(View view) {
        if (view == activity.adView) {
            activity.adData.onClicked(activity.adView);
        }
        if (activity.nativeAd != null) {
            activity.nativeAd.loadAD(5);
        }
        dialog.close();
    }
}
