// Stand-in for the WeChat SDK API object, named com.tencent.mm.sdk.openapi.b in the (obfuscated)
// SDK build the app calls: a(String) registers the app id, a(d) sends a request. WeChat is not
// contacted; both are recorded in static fields (registeredAppId, lastRequest, sentCount) so a test
// can read them.
package com.tencent.mm.sdk.openapi;

public class b {

    public static volatile String registeredAppId;
    public static volatile d lastRequest;
    public static volatile int sentCount;

    public final String appId;

    b(String appId) {
        this.appId = appId;
    }

    public boolean a(String appId) {
        registeredAppId = appId;
        return true;
    }

    public boolean a(d request) {
        synchronized (b.class) {
            lastRequest = request;
            sentCount++;
        }
        return true;
    }
}
