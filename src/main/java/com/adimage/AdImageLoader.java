/*
 * Each loadUrl call starts its own thread, which asks MemoryImageCache for the url's bitmap and,
 * when there is one, posts setImageBitmap through mainHandler. mainHandler is bound to the main
 * looper whatever thread built the loader, so the view is only changed there. selectImage returns
 * the same instance, so a caller can chain new AdImageLoader(v).selectImage().loadUrl(u).
 */
package com.adimage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.nordelix.ziti.R;
import com.nordelix.ziti.core.MemoryImageCache;

/**
 * Loads an ad image into the ImageView (R.id.ad_imageview) of an inflated layout_ad: the bitmap is
 * fetched off the main thread through the image cache and set on the main thread.
 */
public final class AdImageLoader {

    private final ImageView imageView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AdImageLoader(View adView) {
        this.imageView = (ImageView) adView.findViewById(R.id.ad_imageview);
    }

    /** Returns this loader, targeting the ad image view. */
    public AdImageLoader selectImage() {
        return this;
    }

    public void loadUrl(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = MemoryImageCache.getInstance().get(url);
                if (bitmap == null) {
                    // A null bitmap leaves the view as it was; nothing is posted.
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }
}
