package com.nordelix.ziti;

import com.nordelix.ziti.listener.DownloadCallback;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;

final class FontDownloadCallback implements DownloadCallback
{
    final FontDownloadThread task;

    FontDownloadCallback(FontDownloadThread fontdownloadthread)
    {
        super();
        task = fontdownloadthread;
    }

	/**
	 * Without a path, this falls back to the shared StoragePaths.ttfFilePath, and only when that
	 * file exists; otherwise only an error is logged.
	 */
	@Override
	public void onDownloadComplete() {
        if((new File(StoragePaths.ttfFilePath)).exists())
        {
            task.chapter.setTtfPath(StoragePaths.ttfFilePath);
        } else
        {
            Logger.logError("getTtf", "error");
        }
	}

	/**
	 * para is stored as the font's ttf path as given.
	 */
	@Override
	public void onDownloadSuccess(String para) {
		task.chapter.setTtfPath(para);
	}
    
}
