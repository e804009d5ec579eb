/*
 * Copies a TrueType file over three fixed font files under /data/skin/fonts and makes them
 * readable by everyone. It waits a fixed 3 seconds, then lists the .ttf files in sourcePath. It
 * reports to the owning install task's activity handler: code 7 when the run completes, and code 3
 * with a text payload when any exception escapes, including an interrupted sleep.
 */
package com.nordelix.ziti;

import android.os.Message;

import com.nordelix.ziti.data.DiskImageCache;
import com.nordelix.ziti.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;

final class SystemFontReplaceTask
    implements Runnable
{
    final FontInstallTask owner;

    /**
     * sourcePath is the directory searched for .ttf files.
     */
    SystemFontReplaceTask(FontInstallTask owner, String sourcePath)
    {
        this.owner = owner;
        this.sourcePath = sourcePath;
    }

    @Override
    public final void run()
    {
        try
        {
            // Blocks the running thread for 3 seconds before the directory is read.
            Thread.sleep(3000L);
            fontFiles = DiskImageCache.listFilesByExtension(sourcePath, "ttf");
            if(!fontFiles.isEmpty())
            {
                // The first ttf found replaces all three fixed font files. An empty directory
                // copies nothing but still reports code 7.
                DiskImageCache.copyFile((String)fontFiles.get(0), "/data/skin/fonts/DroidSansChinese.ttf");
                DiskImageCache.copyFile((String)fontFiles.get(0), "/data/skin/fonts/Roboto-Bold.ttf");
                DiskImageCache.copyFile((String)fontFiles.get(0), "/data/skin/fonts/Roboto-Regular.ttf");
                try
                {
                    // chmod 644 gives the owner read and write and everyone else read.
                    // Runtime.exec starts each process without waiting for it, so code 7 can be
                    // sent before the modes change. An IOException here is only logged and still
                    // ends in code 7.
                    Runtime.getRuntime().exec("chmod 644 /data/skin/fonts/DroidSansChinese.ttf");
                    Runtime.getRuntime().exec("chmod 644 /data/skin/fonts/Roboto-Bold.ttf");
                    Runtime.getRuntime().exec("chmod 644 /data/skin/fonts/Roboto-Regular.ttf");
                }
                catch(IOException e)
                {
                    Logger.logException("huawei", e);
                    e.printStackTrace();
                }
            }
            Message message = new Message();
            message.what = 7;
            owner.detailActivity.handler.sendMessage(message);
        }
        catch(Exception exception)
        {
            Logger.logException("huawei", exception);
            // Failure uses code 3 with a message string in obj for the handler to show.
            Message failure = new Message();
            failure.what = 3;
            failure.obj = "替换失败";
            owner.detailActivity.handler.sendMessage(failure);
            exception.printStackTrace();
        }
    }

    private final String sourcePath;
    private ArrayList fontFiles;
}
