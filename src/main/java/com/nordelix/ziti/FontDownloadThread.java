package com.nordelix.ziti;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.shell.FontDownloader;

/**
 * Downloads the ttf of one FontItem. The callback writes the resulting path back into chapter.
 */
final class FontDownloadThread extends Thread
{
    FontItem chapter;
    int index;
    final ZoneActivity activity;

    FontDownloadThread(ZoneActivity zoneactivity, int i, FontItem fontitem)
    {
        super();
        activity = zoneactivity;
        chapter = fontitem;
        index = i;
    }
    
    public final void run()
    {
        FontDownloader.download(chapter.getTtfUrl(), new FontDownloadCallback(this));
        super.run();
    }
}
