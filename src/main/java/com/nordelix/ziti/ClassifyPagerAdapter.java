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

    ClassifyPagerAdapter(NClassifyFragment nClassifyFragment, byte b) {
        this(nClassifyFragment);
    }

    @Override
    public final void destroyItem(View arg0, int arg1, Object arg2) {
        ((ViewPager) arg0).removeView((View) arg2);
    }

    @Override
    public final void finishUpdate(View arg0) {
    }

    @Override
    public final int getCount() {
        return fragment.bannerImageIds.length;
    }

    @Override
    public final Object instantiateItem(View arg0, int arg1) {
        ((ViewPager) arg0).addView(fragment.bannerViews.get(arg1));
        return fragment.bannerViews.get(arg1);
    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public final void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void startUpdate(View arg0) {
    }
}
