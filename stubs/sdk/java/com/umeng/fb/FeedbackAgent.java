// Stand-in for the Umeng feedback SDK class com.umeng.fb.FeedbackAgent. sync() only counts the
// calls (there is no feedback server); startFeedbackActivity() opens the plain ConversationActivity.
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FeedbackAgent {

    public static int syncCount;

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void sync() {
        syncCount++;
    }

    public void startFeedbackActivity() {
        Intent intent = new Intent(context, ConversationActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
