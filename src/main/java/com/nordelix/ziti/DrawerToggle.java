/*
 * Ties the action bar's drawer icon to a DrawerLayout and asks the activity to rebuild its options
 * menu after the drawer finishes opening or closing.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;


final class DrawerToggle extends ActionBarDrawerToggle
{
    final BaseActivity activity;

    DrawerToggle(BaseActivity activity, Activity hostActivity, DrawerLayout drawerLayout)
    {
        // The same app_name string is passed as both the open and the close description.
        super(hostActivity, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name);
        this.activity = activity;
    }

    public final void onDrawerClosed(View view)
    {
        super.onDrawerClosed(view);
        activity.supportInvalidateOptionsMenu();
    }

    public final void onDrawerOpened(View view)
    {
        super.onDrawerOpened(view);
        activity.supportInvalidateOptionsMenu();
    }
}
