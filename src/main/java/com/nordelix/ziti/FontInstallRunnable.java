/*
 * Prepares the app's font directory on whatever thread runs it. It creates StoragePaths.fontDir if
 * needed, copies the bundled fonts/font.ttf asset into it as DroidSans.ttf, copies the system
 * DroidSansFallback.ttf alongside, and then saves the included busybox file through AppConfig.
 */
package com.nordelix.ziti;

import java.io.File;

import com.nordelix.ziti.data.DiskImageCache;
import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.StoragePaths;

final class FontInstallRunnable implements Runnable
{
    final BaseActivity activity;

    FontInstallRunnable(BaseActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void run()
    {
        File file = new File(StoragePaths.fontDir);
        if(!file.exists())
        {
            file.mkdirs();
        }
        // Each copy runs only when its target is absent, so running this again leaves existing
        // files untouched.
        if(!new File(StoragePaths.fontDir + "DroidSans.ttf").exists())
        {
            DiskImageCache.copyAsset(activity, "fonts/font.ttf", StoragePaths.fontDir + "DroidSans.ttf");
        }
        if(!new File(StoragePaths.fontDir + "DroidSansFallback.ttf").exists())
        {
            DiskImageCache.copyFile("/system/fonts/DroidSansFallback.ttf", StoragePaths.fontDir + "DroidSansFallback.ttf");
        }
        try
        {
            AppConfig.saveIncludedFile("busybox", activity);
        }
        catch (Exception exception)
        {
            Logger.logException("Utils.SaveIncludedFileIntoFilesFolder", exception);
            exception.printStackTrace();
        }
    }
}
