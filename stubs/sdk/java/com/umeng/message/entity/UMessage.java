// Stand-in for the Umeng push SDK class com.umeng.message.entity.UMessage. It reads a message in the
// Umeng JSON form {"body": {"custom": "..."}, ...}; the app only reads `custom`.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public String custom;

    public UMessage(JSONObject json) throws JSONException {
        custom = json.getJSONObject("body").optString("custom");
    }
}
