/*
 * Rebuilds the download list on every content change, with no throttling, and posts it to the
 * activity's handler with what=1 and the List<DownloadTask> as obj. Unlike DownloadChangeObserver,
 * it reads COMPLETED_URI first and DOWNLOADING_URI second, so finished downloads come before
 * in-progress ones in the posted list. Both queries run on the thread of the Handler given to the
 * constructor.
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

final class DownloadListObserver extends ContentObserver {
    
    final DownloadManagerActivity activity;
    
    public DownloadListObserver(DownloadManagerActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }
    
    /**
     * Only delegates, so it returns ContentObserver's default of false.
     */
    @Override
    public final boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Completed rows come first. Each one gets a size from AppConfig.formatSize and a path
        // built from apkDir and its app id.
        Cursor cursor = DownloadManagerActivity.context.getContentResolver().query(DownloadProvider.COMPLETED_URI, null, null, null, null);
        List<DownloadTask> downloadList = new ArrayList<DownloadTask>();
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
            downloadTask.setPath(StoragePaths.apkDir+appId+".apk");
            downloadTask.setDownloading(false);
            
            // A completed entry is left out once its apk is no longer in apkDir.
            if(new File(StoragePaths.apkDir+appId+".apk").exists()){
                downloadList.add(downloadTask);
            }
        }
        cursor.close();
        // The cursor variable is reused once the completed cursor is closed. In-progress rows are
        // always added, with no file check.
        cursor = DownloadManagerActivity.context.getContentResolver().query(DownloadProvider.DOWNLOADING_URI, null, null, null, null);
        while(cursor.moveToNext()) {
            DownloadTask downloadTask = new DownloadTask();
            
            int fileDownloadSize = cursor.getInt(cursor.getColumnIndex("filedownloadsize"));
            int fileTotalSize = cursor.getInt(cursor.getColumnIndex("filetotalsize"));
            String filename = cursor.getString(cursor.getColumnIndex("filename"));
            String url = cursor.getString(cursor.getColumnIndex("fileurl"));
            
            // Integer percent: 3 of 12 bytes gives 300/12 = 25. The long product avoids int
            // overflow, and zero downloaded short-circuits to 0.
            int progress = fileDownloadSize == 0 ? 0 : (int) (fileDownloadSize * 100L / fileTotalSize);
            downloadTask.setAppId(cursor.getString(cursor.getColumnIndex("file_app_id")));
            downloadTask.setName(filename);
            downloadTask.setUrl(url);
            downloadTask.setProgress(progress+"");
            downloadTask.setDownloading(true);
            downloadList.add(downloadTask);
        }
        cursor.close();
        // Sent on every change, including when both queries are empty, in which case obj is an
        // empty list.
        Message msg = new Message();
        msg.obj = downloadList;
        msg.what = 1;
        activity.handler.sendMessage(msg);
        super.onChange(selfChange);
    }
}
