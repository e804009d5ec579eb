// Stand-in for the Umeng push SDK class com.umeng.message.PushAgent. It records the settings and
// calls made on it; there is no push server. enable() registers the device with a locally made id.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    public Class<?> pushIntentServiceClass;
    public boolean enabled;
    public int appStartCount;
    private String registrationId = "";

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setPushIntentServiceClass(Class<?> serviceClass) {
        this.pushIntentServiceClass = serviceClass;
    }

    public void enable() {
        enabled = true;
        if (registrationId.length() == 0) {
            registrationId = UUID.randomUUID().toString();
        }
    }

    public void onAppStart() {
        appStartCount++;
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
