/*
 * Builds the list of suggested apps for MaybeyoulikeActivity. It uses the list passed in, or
 * fetches one when it is null. For each group it picks a random app and replaces it with an
 * uninstalled one when the pick is already installed. Entries start with a default icon. After
 * they are added to the adapter, IconLoadRunnable is started to download the real icons.
 */
package com.nordelix.ziti;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.nordelix.ziti.bean.AppInfo;
import com.nordelix.ziti.bean.AppList;
import com.nordelix.ziti.core.AdJsonParser;
import com.nordelix.ziti.core.AppEntry;


import java.util.ArrayList;

final class InstalledAppLoadTask extends AsyncTask {
    final MaybeyoulikeActivity activity;
    // 源数据
    private ArrayList apps;

    // 显示结果
    ArrayList<AppEntry> results;

    /**
     * Written by IconLoadCallback and polled by IconLoadRunnable on another thread. volatile makes
     * the write visible to the polling loop.
     */
    volatile boolean iconDone;

    public InstalledAppLoadTask(MaybeyoulikeActivity activity, ArrayList<AppList> list) {
        this.activity = activity;
        apps = list;
    }

    @SuppressWarnings("unchecked")
    private Integer loadApps() {
        // A null list passed to the constructor means the list is fetched here, on the background
        // thread.
        if (apps == null) {
            apps = AdJsonParser.fetchAppList(activity.context);
        }

        if (apps != null) {
            for (int i = 0; i < apps.size(); i++) {

                // 随机获取app
                AppEntry entry = new AppEntry();
                AppList adApp = (AppList) apps.get(i);
                AppInfo info = MaybeyoulikeActivity.pickRandomApp(adApp);
                PackageManager pm = activity.context.getPackageManager();
                PackageInfo packageInfo = null;
                try {
                    // getPackageInfo succeeds only for installed packages. So a non-null result
                    // means the random pick is already installed and is swapped for
                    // findUninstalledApp's choice.
                    packageInfo = pm.getPackageInfo(info.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {

                }
                if (packageInfo != null) {
                    info = activity.findUninstalledApp(adApp);
                }

                entry.setName(info.getName());
                entry.setPackageName(info.getPackageName());
                entry.setId(info.getId());
                entry.setVersion(info.getVersion());
                entry.setSize(info.getSize());
                entry.markLoaded();
                entry.setIconPath(info.getIconPath());
                entry.setDescription(info.getDescription());

                // 先用默认图标
                entry.setIcon(activity.context.getResources().getDrawable(R.drawable.jiazai_none));
                // 现在才把图标存储在本地，所以需要用到icon加载线程

                results.add(entry);
            }
        }

        // The return value is unused; the results are passed through the results field instead.
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return loadApps();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // results is created in onPreExecute, so this check passes whenever the task ran normally.
        // The icon thread starts only after the entries are in the adapter.
        if (results != null) {
            activity.adapter.getItems().addAll(results);
            activity.adapter.notifyDataSetChanged();

            // 另开一个线程将图标存储在本地，并设置好路径
            Thread iconThread = new Thread(new IconLoadRunnable(this));
            iconThread.start();
        }
    }

    @Override
    protected final void onPreExecute() {
        // Created on the UI thread before doInBackground fills it, so loadApps can add to it
        // without a null check.
        results = new ArrayList<>();
    }
}
