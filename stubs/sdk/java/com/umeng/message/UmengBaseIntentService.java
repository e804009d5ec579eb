// Stand-in for the Umeng push SDK base service com.umeng.message.UmengBaseIntentService. Like the
// SDK's, it is an IntentService: each intent it handles (the pushed message is in its "body" extra)
// is delivered to onMessage(Context, Intent) on the service's worker thread.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    protected void onMessage(Context context, Intent intent) {
        Log.d("UmengBaseIntentService", "message: " + intent.getStringExtra("body"));
    }
}
