/*
 * Loads one bitmap in the background for a local ad FontItem. It checks LocalAdFragment's memory
 * cache first and DiskImageCache on a miss. On the UI side it attaches the bitmap and refreshes
 * the adapter.
 */
package com.nordelix.ziti;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.data.DiskImageCache;

final class LocalAdImageLoadTask extends AsyncTask {
    final LocalAdFragment fragment;
    private String imageUrl;
    private FontItem item;

    public LocalAdImageLoadTask(LocalAdFragment fragment, FontItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // A null or empty URL skips both caches and yields null, which onPostExecute ignores.
        imageUrl = (String) params[0];
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            bitmap = LocalAdFragment.imageCache.get(imageUrl);
            if (bitmap == null) {
                bitmap = DiskImageCache.get(imageUrl);
            }
        }
        return bitmap;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Bitmap bitmap = (Bitmap) result;
        if (bitmap != null) {
            // Only items at position 0 take the bitmap. The handlers set that position on every
            // item before starting this task.
            if (item.getPosition() == 0) {
                item.setBitmap(bitmap);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
