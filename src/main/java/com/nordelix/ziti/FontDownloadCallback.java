package com.nordelix.ziti;

import android.widget.BaseAdapter;

import com.nordelix.ziti.callback.DownloadCallback;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;

final class FontDownloadCallback implements DownloadCallback
{
    final FontDownloadThread task;

    FontDownloadCallback(FontDownloadThread thread)
    {
        super();
        task = thread;
    }

	/**
	 * Without a path, this falls back to the shared StoragePaths.fontDir + "DroidSans.ttf", and only when that
	 * file exists; otherwise only an error is logged.
	 */
	@Override
	public void onFailure() {
        if((new File(StoragePaths.fontDir + "DroidSans.ttf")).exists())
        {
            task.fontItem.setTtfPath(StoragePaths.fontDir + "DroidSans.ttf");
        } else
        {
            Logger.logError("getTtf", "error");
        }
        ((BaseAdapter) task.activity.fontGridView.getAdapter()).notifyDataSetChanged();
	}

	/**
	 * path is stored as the font's ttf path as given.
	 */
	@Override
	public void onSuccess(String path) {
		task.fontItem.setTtfPath(path);
		((BaseAdapter) task.activity.fontGridView.getAdapter()).notifyDataSetChanged();
	}
    
}
