/*
 * Handler callback that receives a loaded list of FontItems, as LocalAdDataLoader sends with
 * message what 2. It appends them to the fragment's items, starts an image load for each, and
 * attaches the adapter.
 */
package com.nordelix.ziti;

import android.os.Handler;
import android.os.Message;

import com.nordelix.ziti.adapter.AdListAdapter;
import com.nordelix.ziti.bean.FontItem;

import java.util.ArrayList;

final class LocalAdMessageCallback implements Handler.Callback {
    final LocalAdFragment fragment;

    LocalAdMessageCallback(LocalAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                ArrayList<FontItem> loadedItems = (ArrayList<FontItem>) msg.obj;
                if (fragment.items == null) {
                    fragment.items = new ArrayList<>();
                }
                for (int j = 0; j < loadedItems.size(); j++) {

                    FontItem item = loadedItems.get(j);
                    // Position 0 is what LocalAdImageLoadTask checks before applying the bitmap.
                    item.setPosition(0);
                    fragment.items.add(item);
                    // 异步加载图片
                    new LocalAdImageLoadTask(fragment, item).execute(item.getIndexImage());

                }

                // 显示到listview
                // 设置adapter
                if (fragment.adapter == null) {
                    fragment.adapter = new AdListAdapter(fragment.items, fragment.context);
                }

                // Set on every message even if the adapter already existed.
                fragment.listView.setAdapter(fragment.adapter);
                break;
        }
        // Returning true marks every message as handled, including ones other than what 2, so the
        // Handler's own handleMessage is never called.
        return true;
    }

}
