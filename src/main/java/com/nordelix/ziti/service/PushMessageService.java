/*
 * Receives Umeng push messages, parses the "body" extra into a UMessage and posts it to
 * MessageHandler, so app selection and download start run on the handler's thread rather than
 * inside onMessage. Also provides downloadImage, a file cache under StoragePaths.imageDir keyed by
 * the NameHasher hash of the url, which NotificationTask uses for icons and banners.
 */
package com.nordelix.ziti.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nordelix.ziti.utils.NameHasher;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class PushMessageService extends UmengBaseIntentService {

    /**
     * The implicit Handler constructor binds this handler to the looper of the thread that creates
     * the service.
     */
    Handler handler = new MessageHandler(this);

    // Downloads the image into the image cache and returns its local path, or null on failure.
    static String downloadImage(String imageUrl) {
        File imageFile = new File(StoragePaths.imageDir, NameHasher.hash(imageUrl));
        // Data goes to a ".temp" sibling and is renamed only once complete, so a partial download
        // never appears under the final name.
        File tempFile = new File(StoragePaths.imageDir, NameHasher.hash(imageUrl) + ".temp");
        if (!new File(StoragePaths.imageDir).exists()) {
            new File(StoragePaths.imageDir).mkdirs();
        }
        // A failure to create the marker file is only logged and does not stop the download.
        if (!new File(StoragePaths.markerFile).exists()) {
            try {
                new File(StoragePaths.markerFile).createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        FileOutputStream out = null;
        // A cached file is returned before any network work.
        if (imageFile.exists()) {
            return imageFile.getAbsolutePath();
        }
        try {
            conn = (HttpURLConnection) new URL(imageUrl).openConnection();
            // Both the connect and read timeouts are 10 seconds.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            conn.setInstanceFollowRedirects(true);

            in = conn.getInputStream();
            out = new FileOutputStream(tempFile);

            byte[] buffer = new byte[4096];
            int count;
            long total = 0;
            // Example: a declared length of 5000 with 5000 bytes read is renamed and returned;
            // 3000 bytes read leaves the temp file and falls through to null.
            long fileSize = conn.getContentLength();
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                total += count;
            }
            // -1: the server sent no length (chunked or compressed), so the whole stream is the image
            if (fileSize == -1 || fileSize == total) {
                tempFile.renameTo(imageFile);
                return imageFile.getAbsolutePath();
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached after a length mismatch or any exception; the ".temp" file is left in place.
        return null;
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);

        try {
            String body = intent.getStringExtra("body");
            UMessage uMessage = new UMessage(new JSONObject(body));
            Message handlerMsg = new Message();
            // MessageHandler ignores what and treats every message the same way.
            handlerMsg.what = 1;
            handlerMsg.obj = uMessage;
            handler.sendMessage(handlerMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
