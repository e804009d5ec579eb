/*
 * A TimerTask runs on its Timer's thread, so it only posts message 3 and leaves the handling to
 * the handler's thread.
 */
package com.nordelix.ziti;

import java.util.TimerTask;

/**
 * When the timer fires it sends code 3, the same code the tasks send on failure.
 */
final class InstallTimeoutTask extends TimerTask
{

    InstallTimeoutTask(DetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.handler.sendEmptyMessage(3);
    }

    final DetailActivity activity;
}
