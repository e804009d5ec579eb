/*
 * Supplies the fragment's prebuilt banner views to a ViewPager. instantiateItem attaches the view
 * for a position and returns that same view as the page key, and destroyItem detaches it again.
 */
package com.nordelix.ziti;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 分类页轮播图的适配器
 */
final class ClassifyPagerAdapter extends PagerAdapter {
    final NClassifyFragment fragment;

    ClassifyPagerAdapter(NClassifyFragment nClassifyFragment) {
        this.fragment = nClassifyFragment;
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final void finishUpdate(View container) {
    }

    @Override
    public final int getCount() {
        // The page count comes from bannerImageIds, but the pages themselves come from
        // bannerViews, so bannerViews must hold at least this many views.
        return fragment.bannerImageIds.length;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(fragment.bannerViews.get(position));
        return fragment.bannerViews.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public final Parcelable saveState() {
        // Nothing is saved, so restoreState has nothing to apply.
        return null;
    }

    @Override
    public final void startUpdate(View container) {
    }
}
