package com.nordelix.ziti;

import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.utils.ShellExecutor;

final class RootCheckRunnable implements Runnable
{
    final BaseActivity activity;

    RootCheckRunnable(BaseActivity baseactivity)
    {
        super();
        activity = baseactivity;
    }

    public final void run()
    {
        BaseActivity baseactivity = activity;
        // Only ever sets hasRoot to true; it never clears a flag set earlier.
        if(ShellExecutor.isRootAvailable())
        {
            AppConfig.hasRoot = true;
        }
    }
}
