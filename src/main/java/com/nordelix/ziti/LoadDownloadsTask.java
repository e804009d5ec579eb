/*
 * Background job that builds the initial download list for DownloadManagerActivity after a
 * one-second delay. It queries in-progress rows from DOWNLOADING_URI, then completed rows from
 * COMPLETED_URI, so active downloads come first. The list is posted to activity.handler with
 * what=1 and the List<DownloadTask> as obj. Running it on the main thread would block that thread
 * for the sleep and both queries.
 */
package com.nordelix.ziti;

import android.database.Cursor;
import android.os.Message;

import com.nordelix.ziti.bean.DownloadTask;
import com.nordelix.ziti.download.download.DownloadProvider;
import com.nordelix.ziti.utils.StoragePaths;
import com.nordelix.ziti.utils.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

final class LoadDownloadsTask implements Runnable {
    
    final DownloadManagerActivity activity;

    LoadDownloadsTask(DownloadManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // The 1000 ms pause comes before any query. An interrupt only prints the stack trace,
            // and the load continues at once.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        List<DownloadTask> downloadList = new ArrayList<DownloadTask>();
        Cursor cursor = DownloadManagerActivity.context.getContentResolver().query(DownloadProvider.DOWNLOADING_URI, null, null, null, null);
        while(cursor.moveToNext()) {
            DownloadTask downloadTask = new DownloadTask();
            
            int fileDownloadSize = cursor.getInt(cursor.getColumnIndex("filedownloadsize"));
            int fileTotalSize = cursor.getInt(cursor.getColumnIndex("filetotalsize"));
            String url = cursor.getString(cursor.getColumnIndex("fileurl"));
            String appId = cursor.getString(cursor.getColumnIndex("file_app_id"));
            String filename = cursor.getString(cursor.getColumnIndex("filename"));
            
            // Integer percent: 750 of 1000 bytes gives 75000/1000 = 75. The long product avoids
            // int overflow for sizes above about 21 MB, and zero downloaded gives 0 without
            // dividing.
            int progress = fileDownloadSize == 0 ? 0 : (int) (fileDownloadSize * 100L / fileTotalSize);
            
            downloadTask.setName(filename);
            downloadTask.setUrl(url);
            downloadTask.setProgress(progress+"");
            downloadTask.setDownloading(true);
            downloadTask.setAppId(appId);
            downloadList.add(downloadTask);
        }
        cursor.close();
        // Completed rows get a size from AppConfig.formatSize and a path of apkDir + appId +
        // ".apk" instead of a progress value.
        cursor = DownloadManagerActivity.context.getContentResolver().query(DownloadProvider.COMPLETED_URI, null, null, null, null);
        while(cursor.moveToNext()) {
            DownloadTask downloadTask = new DownloadTask();
            
            int fileSize = cursor.getInt(cursor.getColumnIndex("filetotalsize"));
            String filename = cursor.getString(cursor.getColumnIndex("filename"));
            String appId = cursor.getString(cursor.getColumnIndex("file_app_id"));
            String url = cursor.getString(cursor.getColumnIndex("fileurl"));
            
            downloadTask.setUrl(url);
            downloadTask.setAppId(appId);
            downloadTask.setName(filename);
            downloadTask.setSize(AppConfig.formatSize(fileSize));
            downloadTask.setDownloading(false);
            downloadTask.setPath(StoragePaths.apkDir+appId+".apk");
            
            // A completed row is listed only while apkDir + appId + ".apk" still exists, so
            // rows whose file was removed drop out.
            if(new File(StoragePaths.apkDir+appId+".apk").exists()){
                downloadList.add(downloadTask);
            }
        }
        cursor.close();
        // Uses the same what=1 list message as the content observers, so the initial load and
        // later refreshes reach the handler in the same form.
        Message msg = new Message();
        msg.obj = downloadList;
        msg.what = 1;
        activity.handler.sendMessage(msg);
        
    }
}
