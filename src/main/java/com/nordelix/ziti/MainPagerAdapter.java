/*
 * Supplies the main pager with fragments the activity already holds, chosen by position, while the
 * page count and titles come from BaseActivity.tabTitles.
 */
package com.nordelix.ziti;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class MainPagerAdapter extends FragmentPagerAdapter
{
    final BaseActivity activity;

    public MainPagerAdapter(BaseActivity activity, FragmentManager fragmentManager)
    {
        super(fragmentManager);
        this.activity = activity;
    }

    public final int getCount()
    {
        return BaseActivity.tabTitles.length;
    }

    public final Fragment getItem(int position)
    {
        Fragment fragment;
        switch(position)
        {
        case 0:
        // Positions other than 1 and 2, including 0, return homeFragment.
        default:
            fragment = activity.homeFragment;
            break;

        case 1:
            fragment = activity.classifyFragment;
            break;

        case 2:
            fragment = activity.localAdFragment;
            break;
        }
        return fragment;
    }

    public final CharSequence getPageTitle(int position)
    {
        // The modulo keeps the index within tabTitles; for example, with three titles, position 4
        // maps to 1.
        return BaseActivity.tabTitles[position % BaseActivity.tabTitles.length];
    }
}
