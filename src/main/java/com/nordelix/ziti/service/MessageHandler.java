/*
 * Handles each push message that PushMessageService posts, on this handler's thread. If
 * PushConditions allows it, message.custom is read as a JSON array of apps and one that is not
 * installed is chosen. A silent DownloadTask marked as from push is then started, with an
 * ImageLoadCallback so the notification is built once the task is ready. Otherwise the message is
 * reported to UTrack as dismissed. The choice depends on the per-package shown flag and counter
 * that NotificationTask writes.
 */
package com.nordelix.ziti.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.common.util.PushConditions;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;
import com.nordelix.ziti.utils.AppPushHelper;
import com.nordelix.ziti.utils.DownloadTask;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MessageHandler
        extends Handler {

    final PushMessageService service;

    MessageHandler(PushMessageService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        final Context context = service.getApplicationContext();
        // The only sender shown is PushMessageService.onMessage, which always puts a UMessage in
        // obj.
        UMessage message = (UMessage) msg.obj;
        try {
            if (PushConditions.isAllowed(context)) {
                String appsString = message.custom;
                if (!TextUtils.isEmpty(appsString)) {
                    JSONArray jsonArray = new JSONArray(appsString);
                    if (jsonArray.length() > 0) {
                        // Holds apps already shown before but shown at most twice, stored as JSON
                        // strings.
                        ArrayList<String> fallbacks = new ArrayList<String>();
                        String infoString = "";
                        // prefer an app never pushed before, otherwise one pushed at most twice
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject app = jsonArray.optJSONObject(i);
                            String packageName = app.optString("pname");
                            if (!AppPushHelper.isAppInstalled(context, packageName)) {
                                if (!com.gdt.PrefUtils.getBoolean(context,
                                        "push_show_pname_" + packageName)) {
                                    infoString = app.toString();
                                    break;
                                } else {
                                    // Each displayed notification raises the count by one, so an
                                    // app stays eligible for re-pushing while its count is 2 or
                                    // less.
                                    if (com.gdt.PrefUtils.getInt(context,
                                            "push_show_pname_count_" + packageName) <= 2) {
                                        fallbacks.add(app.toString());
                                    }
                                }
                            }
                        }
                        if (TextUtils.isEmpty(infoString) && fallbacks.size() > 0) {
                            Random rand = new Random();
                            // When several fallbacks qualify, one is picked uniformly at random.
                            infoString = fallbacks.get(rand.nextInt(fallbacks.size()));
                        }
                        if (!TextUtils.isEmpty(infoString)) {
                            // Re-parsing the stored string recovers the chosen app object.
                            JSONObject app = new JSONObject(infoString);
                            String packageName = app.optString("pname");
                            String name = app.optString("name");
                            final String downloadUrl = app.optString("download_url");
                            final String icon = app.optString("ntf_icon_url");
                            final String banner = app.optString("ntf_banner_url");
                            final String title = app.optString("ntf_title");
                            final String content = app.optString("ntf_content");
                            DownloadTask task = new DownloadTask(context);
                            task.setUrl(downloadUrl);
                            task.setName(name);
                            task.setPackageName(packageName);
                            // Nothing is shown yet; the notification is posted only after the task
                            // calls onReady on the attached callback.
                            task.setSilent();
                            task.setFromPush();
                            task.setLoadCallback(new ImageLoadCallback(service, icon, banner, context,
                                    title, content, downloadUrl, message, packageName));
                            task.start();
                            // Returning here skips the dismissal report; the message is reported
                            // as clicked later, and only if NotificationTask posts a notification.
                            return;
                        }
                    }
                }
            }
            // Reached when pushes are disallowed, custom is empty, the array is empty, or no
            // uninstalled app qualifies.
            UTrack.getInstance(service.getApplicationContext()).trackMsgDismissed(message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
