// Stand-in for the GDT ads SDK class com.qq.e.ads.nativ.NativeADDataRef: one plain ad with a title
// and an image URL. Exposures and clicks are only recorded (counters and the last view), so a test
// can read them; nothing is reported to an ad network.
package com.qq.e.ads.nativ;

import android.view.View;

public class NativeADDataRef {

    private final String title;
    private final String imgUrl;

    public int exposureCount;
    public int clickCount;
    public View lastExposedView;
    public View lastClickedView;

    NativeADDataRef(String title, String imgUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void onExposured(View view) {
        exposureCount++;
        lastExposedView = view;
    }

    public void onClicked(View view) {
        clickCount++;
        lastClickedView = view;
    }
}
