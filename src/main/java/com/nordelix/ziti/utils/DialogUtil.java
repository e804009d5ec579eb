/*
 * Builds AlertDialogs that route their two buttons into an InstallListener, so callers supply only
 * text and a callback; the three public variants differ only in button labels. showMessage is the
 * exception, with one button that just closes the dialog.
 */
package com.nordelix.ziti.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nordelix.ziti.listener.InstallListener;

/**
 * 简单的提示对话框。positive 按钮调用 listener.onSuccess()，negative 按钮调用 listener.onFailure()
 * （Root 提示里是“仍然下载”：FirstInstallCallback、SecondInstallCallback 在 onFailure 中开始下载）。
 */
public class DialogUtil {

    public static void showFontDialog(Context context, String title, String fontName, InstallListener listener) {
        show(context, title, fontName, "安装", "取消", listener);
    }

    public static void showMessageDialog(Context context, String title, String message, InstallListener listener) {
        show(context, title, message, "获取Root", "仍然下载", listener);
    }

    public static void showConfirmDialog(Context context, String title, String message, InstallListener listener) {
        show(context, title, message, "知道了", "仍然下载", listener);
    }

    public static void showMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Closing the dialog with back or an outside tap calls neither listener method, so callers
     * must not assume one of them always runs.
     */
    private static void show(Context context, String title, String message, String ok, String cancel,
                             final InstallListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is not checked, so a null listener throws on the first
                        // button press.
                        listener.onSuccess();
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onFailure();
                    }
                })
                .show();
    }
}
