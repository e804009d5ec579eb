/*
 * Probes root access and device flags and reports both to the activity's handler.
 * AppConfig.hasRoot is set when root is found, otherwise an empty message 1 is sent, and in every
 * case the flags' value follows as message 10.
 */
package com.nordelix.ziti;

import android.os.Message;

import com.nordelix.ziti.model.DeviceFlags;
import com.nordelix.ziti.shell.DeviceInfoHelper;
import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.ShellExecutor;

final class RootStatusRunnable implements Runnable
{
    final BaseActivity activity;

    RootStatusRunnable(BaseActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void run()
    {
        if(ShellExecutor.isRootAvailable())
        {
            Logger.log("root", true);
            AppConfig.hasRoot = true;
        } else
        {
            Logger.log("root", false);
            activity.handler.sendEmptyMessage(1);
        }
        DeviceFlags deviceFlags = DeviceInfoHelper.getDeviceFlags(activity.context);
        // Message 10 is sent after any message 1 from this same thread, so the handler sees the
        // root result first.
        Message message = new Message();
        message.what = 10;
        message.obj = deviceFlags.getValue();
        activity.handler.sendMessage(message);
    }
}
