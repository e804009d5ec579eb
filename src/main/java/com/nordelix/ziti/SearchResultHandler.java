/*
 * On what 1 it shows the result grid with a RecommendFontAdapter over the received fonts and
 * starts one SearchTtfThread per font to fetch its file. On what 2 it hides the grid and shows
 * realsearch_rel_none.
 */
package com.nordelix.ziti;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.adapter.RecommendFontAdapter;

import java.util.ArrayList;


/**
 * 搜索页handler，用于显示搜索结果
 */
final class SearchResultHandler implements Handler.Callback {
    final SearchActivity activity;

    SearchResultHandler(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.activity.resultGrid.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.realsearch_rel_none).setVisibility(View.GONE);
                // Unchecked cast: message.obj must be the ArrayList<FontItem> that
                // SearchRequestTask sends.
                ArrayList<FontItem> fonts = (ArrayList<FontItem>) message.obj;
                RecommendFontAdapter recommendFontAdapter = new RecommendFontAdapter(activity.context, fonts);
                activity.resultGrid.setAdapter(recommendFontAdapter);
                activity.resultGrid.setOnItemClickListener(activity);
                for (int i = 0; i < fonts.size(); i++) {
                    FontItem fontItem = fonts.get(i);
                    // Each thread gets the item's position so its callback can update that font.
                    // The adapter is refreshed again as each thread starts.
                    new SearchTtfThread(activity, i, fontItem).start();
                    recommendFontAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                this.activity.resultGrid.setVisibility(View.GONE);
                activity.findViewById(R.id.realsearch_rel_none).setVisibility(View.VISIBLE);
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
