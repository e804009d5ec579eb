/*
 * report serves onChange and is also called directly by DownloadRunnable, PollRunnable and
 * FileObserver, which act on its return value. It reads the first provider row whose file_app_id
 * equals DetailActivity.typeId. For a finished row it returns true without posting; otherwise it
 * posts message 2 and returns false.
 */
package com.nordelix.ziti;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.nordelix.ziti.download.download.DownloadManager;
import com.nordelix.ziti.download.download.DownloadProvider;

/**
 * Turns the provider row of the shown font into handler message 2: the percent (arg1) while its
 * task runs (downloadState 1), or arg2 = 3 ("继续", downloadState 3) once the task stopped
 * unfinished. Finished rows are FileObserver's.
 */
final class DownloadObserver extends ContentObserver {

    final DetailActivity activity;

    DownloadObserver(DetailActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        report(activity);
    }

    /** Posts the state of the shown font's row; returns true when that row is finished. */
    static boolean report(DetailActivity activity) {
        // The row looked up follows the static DetailActivity.typeId, not the activity that is
        // passed in.
        String id = String.valueOf(DetailActivity.typeId);
        Cursor cursor = activity.getContentResolver().query(DownloadProvider.downloadUri, null,
                "file_app_id=?", new String[]{id}, null);
        if (cursor == null) {
            return false;
        }
        try {
            // With no row for this font, nothing is posted and the result is false.
            if (!cursor.moveToFirst()) {
                return false;
            }
            if (cursor.getInt(cursor.getColumnIndex("finished")) == 1) {
                return true;
            }
            Message message = activity.handler.obtainMessage(2);
            // Whether the task is running is asked of DownloadManager, not read from the row. A
            // row with partial sizes but no running task is therefore reported as stopped.
            if (DownloadManager.isRunning(id)) {
                long done = cursor.getLong(cursor.getColumnIndex("filedownloadsize"));
                long total = cursor.getLong(cursor.getColumnIndex("filetotalsize"));
                // The percent is rounded down, so 3000 of 12000 bytes gives 25. A total of 0 gives
                // 0 instead of a division by zero.
                message.arg1 = total > 0 ? (int) (done * 100 / total) : 0;
                activity.downloadState = 1;
            } else {
                message.arg2 = 3;
                activity.downloadState = 3;
            }
            activity.handler.sendMessage(message);
            return false;
        } finally {
            cursor.close();
        }
    }
}
