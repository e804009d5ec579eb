/*
 * onChange first calls report, which returns true only for a finished row. The screen changes only
 * when the package StoragePaths.apkDir + typeId + ".apk" also exists; for example, typeId 123
 * needs apkDir/123.apk.
 */
package com.nordelix.ziti;

import android.database.ContentObserver;
import android.os.Handler;
import android.view.View;

import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;

/**
 * Watches finished downloads. When the shown font's package is complete it turns the screen to
 * 安装, as onResume does for a package already on disk (downloadState 2).
 */
final class FileObserver extends ContentObserver {

    final DetailActivity activity;

    FileObserver(DetailActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (!DownloadObserver.report(activity)
                || !new File(StoragePaths.apkDir + DetailActivity.typeId + ".apk").exists()) {
            return;
        }
        activity.downloadState = 2;
        DetailActivity.apkExists = true;
        // These views are static DetailActivity fields. The progress bar and download button give
        // way to the install background and the install button labelled 安装.
        DetailActivity.downloadProgress.setVisibility(View.GONE);
        DetailActivity.yijianBackground.setVisibility(View.VISIBLE);
        DetailActivity.downloadButton.setVisibility(View.GONE);
        DetailActivity.installButton.setVisibility(View.VISIBLE);
        DetailActivity.installButton.setText("安装");
    }
}
