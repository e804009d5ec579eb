/*
 * onCreate binds two LocalFontAdapters to the downloading and finished lists and starts the
 * banner. It registers DownloadChangeObserver on DOWNLOADING_URI and DownloadListObserver on
 * COMPLETED_URI, then runs LoadDownloadsTask once. handleMessage, the only method here that
 * refills the lists, runs on the main thread. The static context lets the static installDownload
 * and deleteDownload, which the dialog listeners call, reach the screen created last. onDestroy
 * unregisters both observers and destroys the banner.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.gdt.AdIdProvider;
import com.nordelix.ziti.adapter.LocalFontAdapter;
import com.nordelix.ziti.bean.DownloadTask;
import com.nordelix.ziti.download.download.DownloadProvider;
import com.nordelix.ziti.utils.FontInstaller;
import com.nordelix.ziti.view.AdDialog;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Font download manager: the downloading and the finished fonts of DownloadProvider in two lists,
 * rebuilt by LoadDownloadsTask and the two observers (handler message 1). A finished font offers
 * 安装 and 删除; the top link offers the theme manager; a banner ad sits at the bottom.
 */
public class DownloadManagerActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener, Handler.Callback {

    static Context context;
    long lastUpdateTime;
    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * delivers every message to handleMessage.
     */
    final Handler handler = new Handler(this);
    ViewGroup adContainer;
    BannerView bannerView;

    /**
     * Both lists are handed to the adapters in onCreate and are later only refilled in place.
     * handleMessage calls notifyDataSetChanged after each refill.
     */
    private final ArrayList downloading = new ArrayList();
    private final ArrayList finished = new ArrayList();
    private LocalFontAdapter downloadingAdapter;
    private LocalFontAdapter finishedAdapter;
    private DownloadChangeObserver changeObserver;
    private DownloadListObserver listObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);
        context = this;
        downloadingAdapter = new LocalFontAdapter(this, downloading);
        finishedAdapter = new LocalFontAdapter(this, finished);
        ((ListView) findViewById(R.id.downlaod_listview)).setAdapter(downloadingAdapter);
        ListView finishedList = (ListView) findViewById(R.id.finish_listview);
        finishedList.setAdapter(finishedAdapter);
        finishedList.setOnItemClickListener(this);
        findViewById(R.id.downloadmanager_iv_back).setOnClickListener(this);
        findViewById(R.id.download_yingyongbao).setOnClickListener(this);

        adContainer = (ViewGroup) findViewById(R.id.Container);
        bannerView = new BannerView(this, ADSize.BANNER, AdIdProvider.getAppId(this), AdIdProvider.getPosId(this));
        bannerView.setADListener(new GdtBannerListener(this));
        bannerView.loadAD();

        changeObserver = new DownloadChangeObserver(this, handler);
        listObserver = new DownloadListObserver(this, handler);
        // true also watches descendant URIs, so a change to any single task row under these URIs
        // triggers the observers.
        getContentResolver().registerContentObserver(DownloadProvider.DOWNLOADING_URI, true, changeObserver);
        getContentResolver().registerContentObserver(DownloadProvider.COMPLETED_URI, true, listObserver);
        // The observers react only to later changes, so this one-off load fills the lists when the
        // screen first opens.
        new Thread(new LoadDownloadsTask(this)).start();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops provider changes from reaching this finished screen through the
        // observers.
        getContentResolver().unregisterContentObserver(changeObserver);
        getContentResolver().unregisterContentObserver(listObserver);
        bannerView.destroy();
        super.onDestroy();
    }

    /** what=1: obj is the whole list; rows with a progress are downloading, the rest finished. */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what != 1) {
            return false;
        }
        downloading.clear();
        finished.clear();
        for (Object row : (List) msg.obj) {
            // A task with a null or empty progress counts as finished, while a progress of "45"
            // puts it under downloading.
            if (TextUtils.isEmpty(((DownloadTask) row).getProgress())) {
                finished.add(row);
            } else {
                downloading.add(row);
            }
        }
        downloadingAdapter.notifyDataSetChanged();
        finishedAdapter.notifyDataSetChanged();
        // Each placeholder text is shown only while its own list is empty.
        findViewById(R.id.downloading_nothing_txt).setVisibility(downloading.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.downloadfinish_nothing_txt).setVisibility(finished.isEmpty() ? View.VISIBLE : View.GONE);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.downloadmanager_iv_back:
            finish();
            break;
        case R.id.download_yingyongbao:
            AdDialog dialog = new AdDialog(this);
            dialog.setTitleText("提示");
            dialog.setMessage("安装好的字体可以在主题管理中切换，是否打开主题管理？");
            dialog.setPositiveButton("打开", true, new OpenThemeManagerClickListener(this, dialog));
            dialog.setCancelButton(R.string.cancle, null);
            dialog.showDialog();
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the finished list has an item listener, so position always indexes finished.
        DownloadTask task = (DownloadTask) finished.get(position);
        AdDialog dialog = new AdDialog(this);
        dialog.setTitleText(task.getName());
        dialog.setMessage("安装或删除字体“" + task.getName() + "”");
        dialog.setPositiveButton("安装", true,
                new InstallDownloadClickListener(this, dialog, task.getName(), task.getUrl(), task.getPath()));
        dialog.setNegativeButton("删除", false,
                new DeleteDownloadClickListener(this, dialog, task.getName(), task.getUrl(), task.getPath()));
        dialog.showDialog();
    }

    /** Installs the downloaded font package at fileName. */
    static void installDownload(String title, String url, String fileName) {
        // The package may be gone even though its provider row remains. The row is then left
        // alone, and the user is told to download the font again.
        if (new File(fileName).exists()) {
            FontInstaller.install(context, fileName);
        } else {
            Toast.makeText(context, title + " 文件不存在，请重新下载", Toast.LENGTH_SHORT).show();
        }
    }

    /** Removes the download of url from the provider and its package file; the lists follow. */
    static void deleteDownload(String title, String url, String fileName) {
        // The row is removed whether or not the file was still there. The provider change then
        // reaches the observers, which rebuild the lists.
        new File(fileName).delete();
        // Rows are matched by url, so every row with the same file url is removed.
        context.getContentResolver().delete(DownloadProvider.downloadUri, "fileurl=?", new String[]{url});
        Toast.makeText(context, "已删除 " + title, Toast.LENGTH_SHORT).show();
    }
}
