/*
 * Click handler that starts a DownloadTask for one fixed app, giving it a display name, a package
 * name and the URL from the One_Root_Download_Url string resource, and then closes the AdDialog.
 */
package com.nordelix.ziti;

import android.content.Context;
import android.view.View;

import com.nordelix.ziti.utils.DownloadTask;
import com.nordelix.ziti.view.AdDialog;


final class RootToolClickListener implements android.view.View.OnClickListener
{
    final BaseActivity activity;
    private final Context context;
    private final AdDialog dialog;

    RootToolClickListener(BaseActivity activity, Context context, AdDialog dialog)
    {
        super();
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        DownloadTask downloader = new DownloadTask(activity);
        downloader.setName("一键Root大师");
        downloader.setPackageName("com.nb.roottool");
        downloader.setUrl(context.getResources().getString(R.string.One_Root_Download_Url));
        // The name, package name and URL are all set before start is called.
        downloader.start();
        dialog.close();
    }
}
