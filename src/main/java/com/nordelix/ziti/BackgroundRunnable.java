/*
 * Has no state of its own. run only resets the static DetailActivity.installState, a value that
 * every DetailActivity instance shares.
 */
package com.nordelix.ziti;

/**
 * Runs before each install: marks the install result as pending (installState 0), so the Samsung
 * and OPPO routes of FontInstallTask wait for this install's outcome, which onResume records on
 * return from the system installer, instead of reading the state left by an earlier resume.
 */
final class BackgroundRunnable implements Runnable {

    @Override
    public final void run() {
        DetailActivity.installState = 0;
    }
}
