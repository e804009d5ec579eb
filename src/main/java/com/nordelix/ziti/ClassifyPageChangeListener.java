package com.nordelix.ziti;

import android.support.v4.view.ViewPager;
import android.view.View;


final class ClassifyPageChangeListener implements ViewPager.OnPageChangeListener {
    final NClassifyFragment fragment;
    private int lastPosition;

    ClassifyPageChangeListener(NClassifyFragment nClassifyFragment) {
        this.fragment = nClassifyFragment;
        this.lastPosition = 0;
    }

    ClassifyPageChangeListener(NClassifyFragment nClassifyFragment, byte b) {
        this(nClassifyFragment);
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int arg0) {
        NClassifyFragment.currentPage = arg0;
        fragment.dotViews.get(this.lastPosition).setBackgroundResource(R.drawable.page_indicator_unfocused);
        fragment.dotViews.get(arg0).setBackgroundResource(R.drawable.page_indicator_focused);
        this.lastPosition = arg0;
    }
}
