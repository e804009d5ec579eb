/*
 * Applies a search result's font download to the FontItem held by its SearchTtfThread. Success
 * records the downloaded path. Failure records DroidSans.ttf from the font directory when that
 * file exists. Both outcomes refresh the result grid's adapter so the row redraws.
 */
package com.nordelix.ziti;

import android.widget.BaseAdapter;

import com.nordelix.ziti.callback.DownloadCallback;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;

final class TtfDownloadCallback implements DownloadCallback {
    final SearchTtfThread task;

    TtfDownloadCallback(SearchTtfThread searchTtfThread) {
        this.task = searchTtfThread;
    }

    @Override
    public final void onFailure() {
            File file = new File(StoragePaths.fontDir + "DroidSans.ttf");
            if (file.exists()) {
            	task.font.setTtfPath(StoragePaths.fontDir + "DroidSans.ttf");
            } else {
                // Without the fallback file, the item's path is left unchanged and only an error
                // is logged.
                Logger.logError("getTtf", "error");
            }
            ((BaseAdapter) task.activity.resultGrid.getAdapter()).notifyDataSetChanged();
    }

    @Override
	public final void onSuccess(String path){
    	task.font.setTtfPath(path);
    	((BaseAdapter) task.activity.resultGrid.getAdapter()).notifyDataSetChanged();
	}
}
