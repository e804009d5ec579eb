package com.nordelix.ziti;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class MainPagerAdapter extends FragmentPagerAdapter
{
    final BaseActivity activity;

    public MainPagerAdapter(BaseActivity baseactivity, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        activity = baseactivity;
    }

    /**
     * The count follows tabTitles, but getItem knows only three fragments, so any position beyond
     * 2 returns homeFragment.
     */
    public final int getCount()
    {
        return BaseActivity.tabTitles.length;
    }

    public final Fragment getItem(int i)
    {
        Fragment fragment1;
        switch(i)
        {
        case 0:
        default:
            fragment1 = activity.homeFragment;
            break;

        case 1:
            fragment1 = activity.classifyFragment;
            break;

        case 2:
            fragment1 = activity.localAdFragment;
            break;
        }
        return fragment1;
    }

    public final CharSequence getPageTitle(int i)
    {
        // The modulo keeps the index in range; position 4 with three titles gives title 1.
        return BaseActivity.tabTitles[i % BaseActivity.tabTitles.length];
    }
}
