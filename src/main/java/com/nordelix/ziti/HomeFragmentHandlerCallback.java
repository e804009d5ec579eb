/*
 * Handler callback that receives font items loaded for the home fragment. For what=1, the items
 * replace fragment.recommendList and are drawn by the static initHomeRecommendView. For what=2,
 * the items are appended to fragment.zones and shown through an AdListAdapter. Every item gets a
 * HomeImageLoadTask for its image.
 */
package com.nordelix.ziti;

import android.os.Handler;
import android.os.Message;

import com.nordelix.ziti.adapter.AdListAdapter;
import com.nordelix.ziti.bean.FontItem;

import java.util.ArrayList;

final class HomeFragmentHandlerCallback implements Handler.Callback {
    
    final HomeFragment fragment;
    
    HomeFragmentHandlerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.recommendList = new ArrayList<FontItem>();
                ArrayList<FontItem> displayItems = (ArrayList<FontItem>)msg.obj;
                for (int i = 0; i < displayItems.size(); i++) {
                    FontItem item = displayItems.get(i);
                    // Recommended items are numbered from 100 (100, 101, ...), while list items
                    // and ads use position 0.
                    item.setPosition(100+i);
                    
                    String imageUrl = item.getImageUrl();
                    fragment.recommendList.add(item);
                    new HomeImageLoadTask(fragment, item).execute(imageUrl);
                }
                HomeFragment.initHomeRecommendView();
                break;
            case 2:
                ArrayList<FontItem> zones = (ArrayList<FontItem>)msg.obj;
                // Items are appended, never replacing earlier ones, so each what=2 message grows
                // the list.
                if(fragment.zones == null){
                    fragment.zones = new ArrayList<FontItem>();
                }
                for (int i = 0; i < zones.size(); i++) {
                    FontItem item = zones.get(i);
                    item.setPosition(0);
                    fragment.zones.add(item);
                    new HomeImageLoadTask(fragment, item).execute(item.getImageUrl());
                }
                if(fragment.adapter == null){
                    fragment.adapter = new AdListAdapter(fragment.zones, fragment.context);
                }
                fragment.listView.setAdapter(fragment.adapter);
                break;
        }
        // Returning true for every message marks it handled, so the Handler's own handleMessage is
        // not called.
        return true;
    }
    
}
