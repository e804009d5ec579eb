/*
 * Compares the installed versionCode with one fetched from the server on a new thread, then
 * switches to the main thread to show a toast or a download prompt. A versionCode of -1 is the
 * single failure signal passed between the two steps. Accepting the prompt hands the URL to
 * DownloadTask, which saves the package and opens the installer.
 */
package com.nordelix.ziti.shell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nordelix.ziti.core.ApiClient;
import com.nordelix.ziti.utils.DownloadTask;
import com.nordelix.ziti.utils.Logger;

import org.json.JSONObject;

/**
 * 检查更新：后台向服务器取最新版本（versionCode/versionName/url），比本机新时提示下载。
 * silent 为 true 时，已是最新或检查失败都不提示。
 */
public class UpdateChecker {
    private final Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public void check(final boolean silent) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 unless the server answers code 200, so a null response or another code
                // is reported as failure just like an exception.
                int versionCode = -1;
                String versionName = null;
                String url = null;
                int currentCode = 0;
                try {
                    currentCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    String json = new ApiClient(context).fetchVersion();
                    if (json != null) {
                        JSONObject object = new JSONObject(json);
                        // getInt and getString throw when a field is missing, which the catch
                        // turns into failure.
                        if (object.optInt("code") == 200) {
                            versionCode = object.getInt("versionCode");
                            versionName = object.getString("versionName");
                            url = object.getString("url");
                        }
                    }
                } catch (Exception e) {
                    Logger.logException("update_check", e);
                    // Reset because the exception can come after versionCode was already parsed,
                    // for example when url is missing.
                    versionCode = -1;
                }
                showResult(silent, versionCode, currentCode, versionName, url);
            }
        }).start();
    }

    private void showResult(final boolean silent, final int versionCode, final int currentCode,
                            final String versionName, final String url) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // For example server 12 against installed 12 shows 已是最新版本 unless silent, while 13
                // against 12 opens the dialog.
                if (versionCode < 0) {
                    if (!silent) {
                        Toast.makeText(context, "检查更新失败", Toast.LENGTH_SHORT).show();
                    }
                } else if (versionCode > currentCode) {
                    // A finishing Activity can no longer host a new dialog, so the prompt is
                    // dropped; a non-Activity context skips this check.
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        return;
                    }
                    new AlertDialog.Builder(context)
                            .setTitle("发现新版本")
                            .setMessage("最新版本：" + versionName + "，是否下载？")
                            .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // No notification is enabled and setSilent is not called, so
                                    // the task just starts the installer once the file is saved.
                                    DownloadTask task = new DownloadTask(context);
                                    task.setName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
                                    task.setUrl(url);
                                    task.setPackageName(context.getPackageName());
                                    task.start();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();
                } else if (!silent) {
                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
