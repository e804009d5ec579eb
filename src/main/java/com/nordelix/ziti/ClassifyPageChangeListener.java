/*
 * Keeps the banner's page dots in step with the pager. Each selection writes the page into the
 * static NClassifyFragment.currentPage, which IndicatorAutoScrollTask also advances. It then moves
 * the focused dot from the previously selected page to the new one.
 */
package com.nordelix.ziti;

import android.support.v4.view.ViewPager;


final class ClassifyPageChangeListener implements ViewPager.OnPageChangeListener {
    final NClassifyFragment fragment;
    /**
     * Index of the dot currently drawn as focused. It starts at 0, so the first page's dot is
     * taken as focused before any selection.
     */
    private int lastPosition;

    ClassifyPageChangeListener(NClassifyFragment nClassifyFragment) {
        this.fragment = nClassifyFragment;
        this.lastPosition = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        NClassifyFragment.currentPage = position;
        // Going from page 0 to page 2 unfocuses dot 0 and focuses dot 2, so dotViews needs an
        // entry for every page.
        fragment.dotViews.get(this.lastPosition).setBackgroundResource(R.drawable.page_indicator_unfocused);
        fragment.dotViews.get(position).setBackgroundResource(R.drawable.page_indicator_focused);
        this.lastPosition = position;
    }
}
