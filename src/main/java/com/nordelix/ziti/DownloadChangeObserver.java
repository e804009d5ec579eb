/*
 * Rebuilds the download list whenever the observed content changes, at most once per second, and
 * hands the list to the activity's handler. Each rebuild reads the in-progress rows from
 * DownloadProvider.DOWNLOADING_URI first and the completed rows from COMPLETED_URI second, so
 * active downloads come ahead of finished ones. The throttle timestamp is kept on the activity as
 * lastUpdateTime rather than in this observer. The result is posted with what=1 and the
 * List<DownloadTask> as obj.
 */
package com.nordelix.ziti;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.nordelix.ziti.bean.DownloadTask;
import com.nordelix.ziti.download.download.DownloadProvider;
import com.nordelix.ziti.utils.StoragePaths;
import com.nordelix.ziti.utils.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class DownloadChangeObserver extends ContentObserver {
 
    final DownloadManagerActivity activity;
    /**
     * Holds the last in-progress task built, since each pass of the first loop replaces it. The
     * completed-row loop declares a local of the same name instead.
     */
    private DownloadTask downloadTask = new DownloadTask();

    public DownloadChangeObserver(DownloadManagerActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }
 
    @Override
    public final void onChange(boolean selfChange) {
        // A zero lastUpdateTime means nothing has been built yet. A change that arrives within
        // 1000 ms of the last rebuild is dropped, not deferred, so the state after a burst of
        // changes is not shown until a later change arrives.
        long now = System.currentTimeMillis();
        // rebuild the list at most once per second
        if(activity.lastUpdateTime == 0 || now - activity.lastUpdateTime > 1000){
            activity.lastUpdateTime = now;
            List<DownloadTask> downloadList = new ArrayList<DownloadTask>();
            // Runs on the thread of the Handler passed to the constructor, so both queries block
            // that thread.
            Cursor cursor = DownloadManagerActivity.context.getContentResolver().query(DownloadProvider.DOWNLOADING_URI, null, null, null, null);
            while(cursor.moveToNext()) {
                downloadTask = new DownloadTask();
                int fileDownloadSize = cursor.getInt(cursor.getColumnIndex("filedownloadsize"));
                int fileTotalSize = cursor.getInt(cursor.getColumnIndex("filetotalsize"));
                String filename = cursor.getString(cursor.getColumnIndex("filename"));
                String url = cursor.getString(cursor.getColumnIndex("fileurl"));
                // Integer percent: 512 of 2048 bytes gives 51200/2048 = 25. The 100L keeps the
                // product in long so large byte counts don't overflow int. Zero downloaded gives 0
                // without dividing, but a nonzero downloaded size with a zero total throws
                // ArithmeticException.
                int progress = fileDownloadSize == 0 ? 0 : (int) (fileDownloadSize * 100L / fileTotalSize);
                downloadTask.setName(filename);
                downloadTask.setUrl(url);
                downloadTask.setAppId(cursor.getString(cursor.getColumnIndex("file_app_id")));
                downloadTask.setProgress(progress+"");
                downloadTask.setDownloading(true);
                downloadList.add(downloadTask);
            }
            cursor.close();
            // The same cursor variable is reused after the first cursor is closed. Completed rows
            // carry a formatted size and an apk path instead of a progress value.
            cursor = DownloadManagerActivity.context.getContentResolver().query(DownloadProvider.COMPLETED_URI, null, null, null, null);
            while(cursor.moveToNext()) {
                DownloadTask downloadTask = new DownloadTask();
                String appId = cursor.getString(cursor.getColumnIndex("file_app_id"));
                int fileSize = cursor.getInt(cursor.getColumnIndex("filetotalsize"));
                String filename = cursor.getString(cursor.getColumnIndex("filename"));
                String url = cursor.getString(cursor.getColumnIndex("fileurl"));
                downloadTask.setUrl(url);
                downloadTask.setName(filename);
                downloadTask.setAppId(appId);
                downloadTask.setSize(AppConfig.formatSize(fileSize));
                downloadTask.setDownloading(false);
                downloadTask.setPath(StoragePaths.apkDir+appId+".apk");
                // A completed row is listed only while StoragePaths.apkDir + appId + ".apk" exists
                // on disk.
                if(new File(StoragePaths.apkDir+appId+".apk").exists()){
                    downloadList.add(downloadTask);
                }
            }
            cursor.close();
            // Sent even when both queries return no rows, in which case obj is an empty list.
            Message msg = new Message();
            msg.obj = downloadList;
            msg.what = 1;
            activity.handler.sendMessage(msg);
            super.onChange(selfChange);
        }
    }
}
