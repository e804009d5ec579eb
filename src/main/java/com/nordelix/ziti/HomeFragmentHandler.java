/*
 * Main-thread handler that merges native ads into the home fragment's list. For what=1, it turns
 * each NativeADDataRef in fragment.adList into an ad FontItem and starts a HomeImageLoadTask for
 * its image. It then either builds fragment.zones from the ads alone or weaves the ads into the
 * existing zones. For what=2, it asks fragment.nativeAd to load 8 ads. It reads and writes the
 * fragment's zones, adapter and listView fields directly, so it has to run on the thread that owns
 * the list view.
 */
package com.nordelix.ziti;

import android.os.Handler;
import android.os.Message;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.nordelix.ziti.adapter.AdListAdapter;
import com.nordelix.ziti.bean.FontItem;

import java.util.ArrayList;

final class HomeFragmentHandler extends Handler {
    
    final HomeFragment fragment;
    
    HomeFragmentHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // A null adList turns what=1 into a no-op.
                if (fragment.adList != null) {
                    // With no zones yet, the list holds only ads. The adapter is created if
                    // missing and attached in either case.
                    if (fragment.zones == null) {
                        fragment.zones = new ArrayList<FontItem>();
                        for (int i = 0; i < fragment.adList.size(); i++) {
                            NativeADDataRef ref = (NativeADDataRef) fragment.adList.get(i);
                            FontItem zone = new FontItem();
                            zone.setImageUrl(ref.getImgUrl());
                            zone.setTitle(ref.getTitle());
                            zone.setSelected(false);
                            zone.setAd(true);
                            zone.setPosition(0);
                            zone.setNativeAd(ref);
                            fragment.zones.add(zone);
                            new HomeImageLoadTask(fragment, zone).execute(zone.getImageUrl());
                        }
                        if(fragment.adapter == null){
                            fragment.adapter = new AdListAdapter(fragment.zones, fragment.context);
                            fragment.listView.setAdapter(fragment.adapter);
                        }else{
                            fragment.listView.setAdapter(fragment.adapter);
                        }
                    } else {
                        // insert ads at every other position of the existing list
                        int index = 1;
                        for (int i = 0; i < fragment.adList.size(); i++) {
                            NativeADDataRef ref = (NativeADDataRef) fragment.adList.get(i);
                            FontItem zone = new FontItem();
                            zone.setImageUrl(ref.getImgUrl());
                            zone.setTitle(ref.getTitle());
                            zone.setSelected(false);
                            zone.setAd(true);
                            zone.setPosition(0);
                            zone.setNativeAd(ref);
                            // Ads go to indexes 1, 3, 5 and so on of the growing list. Each insert
                            // shifts the later items, so each ad follows one original item. For
                            // zones [a,b,c] and ads [x,y], x at 1 gives [a,x,b,c] and y at 3 gives
                            // [a,x,b,y,c]. Once index passes the end, the remaining ads are
                            // appended.
                            if(index < fragment.zones.size()){
                                fragment.zones.add(index, zone);
                            }else{
                                fragment.zones.add(zone);
                            }
                            index+=2;
                            new HomeImageLoadTask(fragment, zone).execute(zone.getImageUrl());
                        }
                        // Requires fragment.adapter to be set whenever zones is non-null. This
                        // branch only notifies the adapter and never re-attaches it.
                        fragment.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                if (fragment.nativeAd != null) {
                    // Requests 8 ads. Nothing happens if nativeAd has not been created.
                    fragment.nativeAd.loadAD(8);
                }
                break;
        }
    }
};
