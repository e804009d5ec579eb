/*
 * Shows the zone page's load result. On what 1 it hides the progress and failure views, fills
 * fontGridView with a RecommendFontListAdapter and starts one FontDownloadThread per font. On what
 * 2 it hides the progress bar and shows the failure view. Both outcomes cancel the activity's
 * timer.
 */
package com.nordelix.ziti;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.adapter.RecommendFontListAdapter;

import java.util.ArrayList;


/**
 * 专区页加载结果的Handler
 */
final class ZoneResultHandler implements Handler.Callback {
    
    final ZoneActivity activity;

    ZoneResultHandler(ZoneActivity zoneActivity) {
        this.activity = zoneActivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
            // Runs before the switch, so the back button becomes focusable for any message code.
            this.activity.findViewById(R.id.zone_iv_back).setFocusable(true);
      
        switch (message.what) {
            case 1:
                this.activity.progressLayout.setVisibility(View.GONE);
                activity.findViewById(R.id.zone_fail_ctv).setVisibility(View.GONE);
                this.activity.fontGridView.setVisibility(View.VISIBLE);
                ArrayList<FontItem> fonts = (ArrayList<FontItem>) message.obj;
                RecommendFontListAdapter recommendFontListAdapter = new RecommendFontListAdapter(fonts, this.activity.context);
                this.activity.fontGridView.setAdapter(recommendFontListAdapter);
                this.activity.fontGridView.setOnItemClickListener(this.activity);
                for (int i = 0; i < fonts.size(); i++) {
                    FontItem fontItem = fonts.get(i);
                    // loadTask is overwritten on each pass, so after the loop it refers only to
                    // the last thread started. That is the only one ZoneBackListener interrupts.
                    this.activity.loadTask = new FontDownloadThread(this.activity, i, fontItem);
                    this.activity.loadTask.start();
                    recommendFontListAdapter.notifyDataSetChanged();
                }
                this.activity.timer.cancel();
                break;
            case 2:
                this.activity.timer.cancel();
                activity.findViewById(R.id.zone_ll_progressbar).setVisibility(View.GONE);
                activity.findViewById(R.id.zone_fail_ctv).setVisibility(View.VISIBLE);
                break;
        }
        // Returning false lets the Handler's own handleMessage run afterwards.
        return false;
    }
}
