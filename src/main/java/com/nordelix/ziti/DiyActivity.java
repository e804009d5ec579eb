/*
 * onCreate shows the scanning bar and starts a worker thread that collects files with scan into a
 * local list. Only the finished list crosses to the UI thread, where showFiles copies it into
 * files and the adapter. files and the adapter rows stay in the same order, so a tapped position
 * picks the matching File to open in DetailActivity.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;

/**
 * DIY fonts: scans the storage (StoragePaths.rootDir, at most MAX_DEPTH folders deep, hidden
 * folders skipped) for .ttf files on a background thread and lists them; a tap opens the file in
 * DetailActivity as a local font ("localziti", "apk_path").
 */
public class DiyActivity extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * rootDir counts as depth 0. A folder five levels down is still read for .ttf files, but its
     * subfolders are not entered.
     */
    private static final int MAX_DEPTH = 5;

    private final ArrayList<File> files = new ArrayList<File>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy);
        findViewById(R.id.localdiy_iv_back).setOnClickListener(this);
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        ListView list = (ListView) findViewById(R.id.diy_listview);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        findViewById(R.id.diy_ll_scanning_progressbar).setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker fills its own list and never touches files or the adapter; those
                // change only on the UI thread.
                final ArrayList<File> found = new ArrayList<File>();
                scan(new File(StoragePaths.rootDir), 0, found);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFiles(found);
                    }
                });
            }
        }).start();
    }

    /**
     * A recursive depth-first walk that appends to found and returns nothing.
     */
    static void scan(File dir, int depth, ArrayList<File> found) {
        File[] children = dir.listFiles();
        // listFiles gives null for an unreadable folder or a plain file, so such paths are skipped
        // without error.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (depth < MAX_DEPTH && !child.getName().startsWith(".")) {
                    scan(child, depth + 1, found);
                }
            } else if (child.getName().toLowerCase().endsWith(".ttf")) {
                found.add(child);
            }
        }
    }

    private void showFiles(ArrayList<File> found) {
        // It replaces the old contents instead of appending, so files and the adapter always hold
        // one scan, in the same order.
        files.clear();
        files.addAll(found);
        adapter.clear();
        for (File file : files) {
            adapter.add(file.getName());
        }
        findViewById(R.id.diy_ll_scanning_progressbar).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.diy_tv_ttf)).setText(files.isEmpty()
                ? "存储卡中没有找到ttf字体文件" : "找到" + files.size() + "个ttf字体文件，点击安装");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes files directly, which works because the adapter has one row per File,
        // in the same order.
        File file = files.get(position);
        String name = file.getName();
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("localziti", true);
        intent.putExtra("apk_path", file.getAbsolutePath());
        // Cuts off the last four characters, whatever their case; for example, Kai.TTF gives the
        // font name Kai.
        intent.putExtra("font_name", name.substring(0, name.length() - ".ttf".length()));
        intent.putExtra("font_size", AppConfig.formatSize(file.length()));
        intent.putExtra("zip_url", file.getAbsolutePath());
        intent.putExtra("package_name", "");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
