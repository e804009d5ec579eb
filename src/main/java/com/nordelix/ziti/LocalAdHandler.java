/*
 * Handles messages for the local ad fragment. Message what 1 turns the fragment's NativeADDataRef
 * ads into ad FontItems and shows them. Each item gets an image load task. Message what 2 asks
 * nativeAd for 10 more ads.
 */
package com.nordelix.ziti;

import android.os.Handler;
import android.os.Message;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.nordelix.ziti.adapter.AdListAdapter;
import com.nordelix.ziti.bean.FontItem;

import java.util.ArrayList;

final class LocalAdHandler extends Handler {
    final LocalAdFragment fragment;

    LocalAdHandler(LocalAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                if (fragment.adList != null) {

                    // First load: the ads become the whole list and the adapter is attached.
                    if (fragment.items == null) {
                        fragment.items = new ArrayList<>();

                        for (int j = 0; j < fragment.adList.size(); j++) {
                            NativeADDataRef ad = (NativeADDataRef) fragment.adList.get(j);
                            FontItem item = new FontItem();
                            item.setIndexImage(ad.getImgUrl());

                            item.setTitle(ad.getTitle());
                            item.setFont(false);
                            item.setAd(true);
                            // Position 0 is the only value LocalAdImageLoadTask acts on, so this
                            // lets the loaded image reach the item.
                            item.setPosition(0);
                            item.setAdRef(ad);
                            fragment.items.add(item);
                            // 异步加载图片
                            new LocalAdImageLoadTask(fragment, item).execute(item.getIndexImage());

                        }

                        // 显示到listview
                        // 设置adapter
                        if (fragment.adapter == null) {
                            fragment.adapter = new AdListAdapter(fragment.items, fragment.context);
                            fragment.listView.setAdapter(fragment.adapter);
                        } else {
                            fragment.listView.setAdapter(fragment.adapter);
                        }
                    } else {

                        // Later loads interleave the ads with existing items at positions 1, 3, 5
                        // and so on. For example, items A, B, C with ads X, Y become A, X, B, C
                        // and then A, X, B, Y, C. A third ad at index 5 would equal the size and
                        // be appended.
                        int index = 1;

                        for (int j = 0; j < fragment.adList.size(); j++) {
                            NativeADDataRef ad = (NativeADDataRef) fragment.adList.get(j);
                            FontItem item = new FontItem();
                            item.setIndexImage(ad.getImgUrl());
                            item.setTitle(ad.getTitle());
                            item.setFont(false);
                            item.setAd(true);
                            item.setPosition(0);
                            item.setAdRef(ad);
                            if (index < fragment.items.size()) {
                                fragment.items.add(index, item);
                            } else {
                                fragment.items.add(item);
                            }
                            index += 2;

                            new LocalAdImageLoadTask(fragment, item).execute(item.getIndexImage());

                        }

                        fragment.adapter.notifyDataSetChanged();
                    }
                }

                break;
            case 2:
                if (fragment.nativeAd != null) {
                    // Skipped when nativeAd has not been created, so the message then does
                    // nothing.
                    fragment.nativeAd.loadAD(10);
                }
                break;
        }
    }
}
