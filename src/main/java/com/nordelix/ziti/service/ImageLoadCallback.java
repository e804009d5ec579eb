/*
 * Carries everything needed to notify about one pushed app: text, icon and banner urls, the
 * download url and the push message. When the DownloadTask calls onReady, it passes all of this to
 * a NotificationTask on a new thread. That way the image downloads and notification posting happen
 * off the thread that calls onReady.
 */
package com.nordelix.ziti.service;

import android.content.Context;

import com.umeng.message.entity.UMessage;
import com.nordelix.ziti.utils.LoadCallback;

final class ImageLoadCallback
        implements LoadCallback {

    private final String iconUrl;
    private final String bannerUrl;
    private final Context context;
    private final String title;
    private final String content;
    private final String downloadUrl;
    private final UMessage message;
    private final String pname;
    /**
     * Package-visible so that NotificationTask can reach the service for system services and its
     * application context.
     */
    final PushMessageService service;

    ImageLoadCallback(PushMessageService service, String iconUrl, String bannerUrl, Context context,
                      String title, String content, String downloadUrl, UMessage message, String pname) {
        this.service = service;
        this.iconUrl = iconUrl;
        this.bannerUrl = bannerUrl;
        this.context = context;
        this.title = title;
        this.content = content;
        this.downloadUrl = downloadUrl;
        this.message = message;
        this.pname = pname;
    }

    @Override
    public final void onReady() {
        new Thread(
                new NotificationTask(this, this.iconUrl, this.bannerUrl, this.context, this.title, this.content,
                        this.downloadUrl, this.message, this.pname)).start();
    }
}
