/*
 * Builds its layout in code, then asks NativeAD for an ad with the app id and the native position
 * id; the SDK answers through onADLoaded or onNoAD on this listener. onADLoaded keeps the first ad
 * in ad, shows its title, reports the exposure and fetches the image through MemoryImageCache on a
 * worker thread, handing the bitmap back with runOnUiThread. onClick reads ad, so a tap before an
 * ad arrives only closes the screen.
 */
package com.gdt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordelix.ziti.core.MemoryImageCache;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;

import java.util.List;

/**
 * Full-screen interstitial: one native ad (title and image). A tap on the image counts as an ad
 * click; any tap closes the screen. Without an ad it closes at once.
 */
public class InterteristalActivity extends Activity implements NativeAD.NativeAdListener,
        View.OnClickListener {

    private TextView title;
    private ImageView image;
    private NativeADDataRef ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);
        title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        image = new ImageView(this);
        image.setAdjustViewBounds(true);
        root.addView(title);
        root.addView(image);
        root.setOnClickListener(this);
        // The root and the image share one listener; onClick tells them apart by comparing the
        // view with image.
        image.setOnClickListener(this);
        setContentView(root);
        // Requests a single ad; onADLoaded only ever uses list.get(0).
        new NativeAD(this, AdIdProvider.getAppId(this), AdIdProvider.getNativePosId(this), this).loadAD(1);
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        // A null or empty list is handled like onNoAD, so the screen never stays open without an
        // ad.
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }
        ad = list.get(0);
        title.setText(ad.getTitle());
        // Exposure is reported as soon as the title is set, before the bitmap has arrived.
        ad.onExposured(image);
        final String url = ad.getImgUrl();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = MemoryImageCache.getInstance().get(url);
                // Without a bitmap the image stays empty; the title remains and taps still close.
                if (bitmap != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            image.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onNoAD(int errorCode) {
        finish();
    }

    @Override
    public void onADStatusChanged(NativeADDataRef ref) {
        // The ads carry no status (no app download) to show here.
    }

    @Override
    public void onClick(View v) {
        // Only a tap on the image, and only once an ad has arrived, is reported to the SDK; a tap
        // on the black background just closes.
        if (v == image && ad != null) {
            ad.onClicked(v);
        }
        finish();
    }
}
