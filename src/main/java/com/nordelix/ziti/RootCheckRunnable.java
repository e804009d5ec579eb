/*
 * Checks for root through ShellExecutor and sets the shared AppConfig.hasRoot flag when root is
 * found; it never resets the flag to false.
 */
package com.nordelix.ziti;

import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.utils.ShellExecutor;

final class RootCheckRunnable implements Runnable
{
    final BaseActivity activity;

    RootCheckRunnable(BaseActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void run()
    {
        if(ShellExecutor.isRootAvailable())
        {
            AppConfig.hasRoot = true;
        }
    }
}
