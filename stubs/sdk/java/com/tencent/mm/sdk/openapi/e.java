// Stand-in for the WeChat SDK API factory, named com.tencent.mm.sdk.openapi.e in the (obfuscated)
// SDK build the app calls: a(Context, appId) creates the API object.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class e {

    public static b a(Context context, String appId) {
        return new b(appId);
    }
}
