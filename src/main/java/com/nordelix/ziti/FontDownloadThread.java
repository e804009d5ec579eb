package com.nordelix.ziti;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.shell.FontDownloader;

/**
 * Downloads the ttf of one FontItem. The callback writes the resulting path back into fontItem.
 */
final class FontDownloadThread extends Thread
{
    FontItem fontItem;
    int index;
    final ZoneActivity activity;

    FontDownloadThread(ZoneActivity activity, int index, FontItem fontItem)
    {
        super();
        this.activity = activity;
        this.fontItem = fontItem;
        this.index = index;
    }
    
    public final void run()
    {
        FontDownloader.download(fontItem.getTtfUrl(), new FontDownloadCallback(this));
        super.run();
    }
}
