// Stand-in for the GDT (Tencent Guangdiantong) ads SDK class com.qq.e.ads.nativ.NativeAD.
// It serves plain ads made locally: loadAD(count) delivers `count` NativeADDataRef objects to the
// listener on the main thread. Nothing is fetched from any ad network.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAD {

    public interface NativeAdListener {
        void onADLoaded(List<NativeADDataRef> list);

        void onNoAD(int errorCode);

        void onADStatusChanged(NativeADDataRef ad);
    }

    private final NativeAdListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NativeAD(Context context, String appId, String posId, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAD(int count) {
        final List<NativeADDataRef> ads = new ArrayList<NativeADDataRef>();
        for (int i = 1; i <= count; i++) {
            ads.add(new NativeADDataRef("广告" + i,
                    "http://static.fontstore.example/ad/" + i + ".jpg"));
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(ads);
            }
        });
    }
}
