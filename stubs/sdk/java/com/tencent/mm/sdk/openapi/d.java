// Stand-in for the WeChat SDK send-message request, named com.tencent.mm.sdk.openapi.d in the
// (obfuscated) SDK build the app calls: a = transaction, b = message, c_3 = scene (0 chat, 1 timeline).
package com.tencent.mm.sdk.openapi;

public class d {

    public String a;
    public WXMediaMessage b;
    public int c_3;
}
