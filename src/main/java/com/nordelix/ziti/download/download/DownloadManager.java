/*
 * Keeps the running ids in one static synchronized set, so isRunning and addTask see the same
 * state from any thread. addTask writes or resets the provider row, then starts a new thread that
 * runs download. download streams the body into a .part file and renames it to the final path only
 * after the whole body has arrived. progress updates the row matched by file_app_id, so that row
 * must exist first, and addTask ensures it does by updating or inserting. The id leaves the
 * running set on every exit path, so a later addTask can retry.
 */
package com.nordelix.ziti.download.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.nordelix.ziti.model.FontInfo;
import com.nordelix.ziti.net.NetworkUtils;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads font packages to StoragePaths.apkDir + id + ".apk", one background thread per task,
 * and keeps each task's row in DownloadProvider current: the byte counts as they grow (once per
 * percent), then finished = 1. A failed task leaves its row unfinished, deletes the partial file
 * and announces DownloadProviderUri.contentUri; adding the task again starts over.
 */
public class DownloadManager {

    /**
     * The instance holds the application context, so an Activity passed to getInstance is not
     * kept.
     */
    private static DownloadManager instance;
    /**
     * add returning false is the duplicate check; the set is static, so isRunning needs no
     * instance.
     */
    private static final Set<String> running = Collections.synchronizedSet(new HashSet<String>());

    private final Context context;

    private DownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    /** True while the task of this file_app_id is downloading. */
    public static boolean isRunning(String appId) {
        return running.contains(appId);
    }

    /** Starts the download of this font unless it is already running. */
    public void addTask(FontInfo info) {
        final String id = info.getId();
        final String url = info.getUrl();
        // add is atomic on the synchronized set, so two calls for the same id at the same time
        // start only one thread.
        if (!running.add(id)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("file_app_id", id);
        values.put("filename", info.getName());
        values.put("fileurl", url);
        // The counts and finished are reset to 0, so a retried task starts its row from zero.
        values.put("filetotalsize", 0);
        values.put("filedownloadsize", 0);
        values.put("finished", 0);
        ContentResolver resolver = context.getContentResolver();
        // Updating first keeps one row per id, and the insert happens only when no row matched.
        if (resolver.update(DownloadProvider.downloadUri, values, "file_app_id=?", new String[]{id}) == 0) {
            resolver.insert(DownloadProvider.downloadUri, values);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(id, url);
            }
        }).start();
    }

    private void download(String id, String url) {
        // For id "7" the file is apkDir + "7.apk"; it is written first as "7.apk.part".
        File dest = new File(StoragePaths.apkDir + id + ".apk");
        File part = new File(dest.getPath() + ".part");
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            dest.getParentFile().mkdirs();
            connection = NetworkUtils.open(url);
            // Any status other than 200 fails the task.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // getContentLength gives -1 when the server sends no length or when the length does
            // not fit in an int.
            int total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            int done = 0;
            int shownPercent = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                // Rows with an unknown total keep 0/0 until the end (readers divide by the total).
                if (total > 0 && (int) (done * 100L / total) > shownPercent) {
                    // With total 2000 and done 1000 this gives 50. The row is written only when
                    // the percent rises, so a download makes at most 100 progress writes.
                    shownPercent = (int) (done * 100L / total);
                    progress(id, done, total, null);
                }
            }
            // Closing before the rename flushes the data; setting out to null stops finally from
            // closing it a second time.
            out.close();
            out = null;
            // When the total is unknown, any length is accepted.
            if (total > 0 && done != total) {
                throw new IOException("short download: " + done + " of " + total);
            }
            // An existing file is deleted before the rename, and a failure in either step fails
            // the task.
            if (dest.exists() && !dest.delete() || !part.renameTo(dest)) {
                throw new IOException("cannot save " + dest);
            }
            // Writing done as both counts also fills in the total for downloads of unknown length,
            // and it sets finished = 1.
            progress(id, done, done, 1);
            // The id is removed only after the final row write, so once isRunning turns false the
            // row is already final.
            running.remove(id);
        } catch (Exception e) {
            Logger.logException("download_font", e);
            part.delete();
            running.remove(id);
            // The row keeps finished = 0 and its last counts, so this notification is the only
            // signal of the failure.
            context.getContentResolver().notifyChange(DownloadProviderUri.contentUri, null);
        } finally {
            close(in);
            close(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void progress(String id, int done, int total, Integer finished) {
        ContentValues values = new ContentValues();
        values.put("filedownloadsize", done);
        values.put("filetotalsize", total);
        // A null finished leaves that column as it was.
        if (finished != null) {
            values.put("finished", finished);
        }
        context.getContentResolver().update(DownloadProvider.downloadUri, values, "file_app_id=?", new String[]{id});
    }

    /**
     * Close errors are logged and ignored, so closing never hides an earlier result.
     */
    private static void close(java.io.Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Logger.logException("download_font", e);
            }
        }
    }
}
