/*
 * Receives the outcome of a font download for one row of SearchActivity's fontViews, chosen by the
 * owning FontTypefaceThread's index. On success the downloaded file becomes the row's typeface. On
 * failure DroidSans.ttf from the font directory is used instead.
 */
package com.nordelix.ziti;

import android.graphics.Typeface;

import com.nordelix.ziti.callback.DownloadCallback;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;

final class FontTypefaceCallback implements DownloadCallback {
    final FontTypefaceThread task;

    FontTypefaceCallback(FontTypefaceThread fontTypefaceThread) {
        this.task = fontTypefaceThread;
    }

    @Override
    public final void onFailure() {
        try {
            File file = new File(StoragePaths.fontDir + "DroidSans.ttf");
            if (file.exists()) {
            	// If the fallback file is missing, the row keeps its current typeface and only an
            	// error is logged. Any exception from loading the file is caught and logged.
            	task.activity.fontViews[task.index].setTypeface(Typeface.createFromFile(StoragePaths.fontDir + "DroidSans.ttf"));
            } else {
                Logger.logError("getTtf1", "error");
            }
        } catch (Exception e) {
            Logger.logException("realSearch_getTtf1", e);
            e.printStackTrace();
        }
    }
    
    @Override
    public final void onSuccess(String path){
    	task.activity.fontViews[task.index].setTypeface(Typeface.createFromFile(path));  	
    }
}
