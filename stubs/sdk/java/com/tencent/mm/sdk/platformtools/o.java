// Stand-in for the WeChat SDK utility named com.tencent.mm.sdk.platformtools.o in the (obfuscated)
// SDK build the app calls: a(Bitmap) gives the bitmap as PNG bytes.
package com.tencent.mm.sdk.platformtools;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class o {

    public static byte[] a(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
