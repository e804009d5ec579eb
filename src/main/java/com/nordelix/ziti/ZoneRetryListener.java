/*
 * Retries a failed zone load: it hides the failure view, shows the progress layout again and calls
 * ZoneActivity.startLoading.
 */
package com.nordelix.ziti;

import android.view.View;


final class ZoneRetryListener implements View.OnClickListener {
    final ZoneActivity activity;

    ZoneRetryListener(ZoneActivity zoneActivity) {
        this.activity = zoneActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.findViewById(R.id.zone_fail_ctv).setVisibility(View.GONE);
        this.activity.progressLayout.setVisibility(View.VISIBLE);
        this.activity.startLoading();
    }
}
