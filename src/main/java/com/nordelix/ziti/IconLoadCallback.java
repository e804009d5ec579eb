/*
 * Receives the outcome of one icon download for an AppEntry. It sets the entry's icon and then
 * raises iconDone on the owning task, which releases IconLoadRunnable to move on to the next
 * entry.
 */
package com.nordelix.ziti;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.nordelix.ziti.core.AppEntry;
import com.nordelix.ziti.callback.DownloadCallback;


final class IconLoadCallback implements DownloadCallback {
    final IconLoadRunnable runner;
    private final AppEntry item;

    IconLoadCallback(IconLoadRunnable runner, AppEntry item) {
        this.runner = runner;
        this.item = item;
    }

    @Override
    public final void onFailure() {
        // On failure the entry keeps the default icon it was given when created; only the flag is
        // raised.
        runner.task.iconDone = true;
    }

    @Override
    public final void onSuccess(String filePath) {
        Bitmap icon = BitmapFactory.decodeFile(filePath);

        if (icon != null) {
            item.setIcon(new BitmapDrawable(runner.task.activity.context.getResources(), icon));
        } else {
            // A file that cannot be decoded falls back to the same default icon, so the entry
            // always ends with a drawable.
            item.setIcon(runner.task.activity.context.getResources().getDrawable(R.drawable.jiazai_none));
        }
        runner.task.iconDone = true;
    }
}
