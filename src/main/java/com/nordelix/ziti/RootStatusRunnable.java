package com.nordelix.ziti;

import android.os.Message;

import com.nordelix.ziti.model.DeviceFlags;
import com.nordelix.ziti.shell.DeviceInfoHelper;
import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.ShellExecutor;

/**
 * Same check as RootCheckRunnable, but the result is also logged, and what 1 is sent when root is
 * missing.
 */
final class RootStatusRunnable implements Runnable
{
    final BaseActivity activity;

    RootStatusRunnable(BaseActivity baseactivity)
    {
        super();
        activity = baseactivity;
    }

    public final void run()
    {
        Message message;
        BaseActivity baseactivity = activity;
        if(ShellExecutor.isRootAvailable())
        {
            Logger.log("root", Boolean.valueOf(true));
            AppConfig.hasRoot = true;
        } else
        {
            Logger.log("root", Boolean.valueOf(false));
            activity.handler.sendEmptyMessage(1);
        }
        // Device flags are sent as what 10 in both cases, always after the root check.
        DeviceFlags deviceflags = DeviceInfoHelper.getDeviceFlags(activity.context);
        message = new Message();
        message.what = 10;
        message.obj = deviceflags.getValue();
        activity.handler.sendMessage(message);
    }
}
