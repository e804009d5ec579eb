/*
 * Advances the banner to the next page, wrapping after the last, then posts an empty message to
 * pageHandler. With 4 banners, page 3 becomes page 0.
 */
package com.nordelix.ziti;

final class IndicatorAutoScrollTask implements Runnable {
    final NClassifyFragment fragment;

    IndicatorAutoScrollTask(NClassifyFragment nClassifyFragment) {
        this.fragment = nClassifyFragment;
    }

    @Override
    public final void run() {
        synchronized (NClassifyFragment.viewPager) {
            NClassifyFragment.currentPage = (NClassifyFragment.currentPage + 1) % fragment.bannerViews.size();
            NClassifyFragment.pageHandler.obtainMessage().sendToTarget();
        }
    }
}
