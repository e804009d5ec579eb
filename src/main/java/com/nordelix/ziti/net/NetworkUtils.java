/*
 * Wraps HttpURLConnection for the app's requests: open applies the shared timeouts, get buffers a
 * whole response into a string and download streams one into a file. Both turn every failure,
 * non-200 status codes included, into null or false, log exceptions, and disconnect in finally.
 * Both block the calling thread, so they must run off the main thread.
 */
package com.nordelix.ziti.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nordelix.ziti.data.DiskImageCache;
import com.nordelix.ziti.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络工具：网络状态判断，以及全部 HTTP 请求（GET 文本、下载文件）。
 */
public class NetworkUtils {
    /**
     * Milliseconds, applied to the connect and to each read separately, so a slow but steady
     * download is never cut off as a whole.
     */
    private static final int TIMEOUT = 15000;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 返回响应正文；出错或响应码不是 200 时返回 null。
     */
    public static String get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = open(url);
            // Any code other than 200, such as 204 or 404, returns null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DiskImageCache.copy(in, out);
            in.close();
            // The body is decoded as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } catch (Exception e) {
            Logger.logException("http_get", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 下载到 dest（先写临时文件，完成后改名）；成功返回 true。
     */
    public static boolean download(String url, File dest) {
        HttpURLConnection connection = null;
        // Bytes go to dest plus ".tmp", so dest only appears once a copy completed; FontDownloader
        // and DownloadTask rely on this when they treat an existing file as finished.
        File temp = new File(dest.getPath() + ".tmp");
        try {
            connection = open(url);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            DiskImageCache.copy(connection.getInputStream(), temp.getPath());
            // An older dest is removed so the rename can take its place; renameTo signals failure
            // by returning false, which becomes the result.
            if (dest.exists()) {
                dest.delete();
            }
            return temp.renameTo(dest);
        } catch (Exception e) {
            Logger.logException("http_download", e);
            temp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** A connection to url with the app's timeouts (DownloadManager reads it itself for progress). */
    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }
}
