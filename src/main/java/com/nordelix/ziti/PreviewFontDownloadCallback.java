/*
 * On success it posts message 1, with the file path as obj, to task.activity.handler. Failure is
 * only logged, so the activity receives no message when the download fails.
 */
package com.nordelix.ziti;

import android.os.Message;

import com.nordelix.ziti.callback.DownloadCallback;
import com.nordelix.ziti.utils.Logger;

/**
 * Relays the download result to the activity handler of the task that started it.
 */
final class PreviewFontDownloadCallback implements DownloadCallback {
	final FontDirTask task;
    PreviewFontDownloadCallback(FontDirTask task) {  
    	this.task = task;
    }

    @Override
    public final void onFailure() {
    	Logger.logMessage("show_view_fonts","error()");
    }

    @Override
    public final void onSuccess(String path) {
        Message message = new Message();
        message.obj = path;
        message.what = 1;
        task.activity.handler.sendMessage(message);
    }
}
