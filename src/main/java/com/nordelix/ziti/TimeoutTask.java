package com.nordelix.ziti;

import java.util.TimerTask;

/**
 * Sends what 2 to the activity handler, the same message ZoneFontListLoader sends on failure.
 */
final class TimeoutTask extends TimerTask
{
    final ZoneActivity activity;

    TimeoutTask(ZoneActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void run()
    {
        activity.handler.sendEmptyMessage(2);
    }
}
