// Stand-in for the Umeng push SDK class com.umeng.message.UTrack. It records the tracked messages
// (last dismissed / clicked and counts) so a test can read them; nothing is sent.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

    private static UTrack instance;

    public UMessage lastDismissed;
    public UMessage lastClicked;
    public int dismissedCount;
    public int clickCount;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public synchronized void trackMsgDismissed(UMessage message) {
        dismissedCount++;
        lastDismissed = message;
    }

    public synchronized void trackMsgClick(UMessage message) {
        clickCount++;
        lastClicked = message;
    }
}
