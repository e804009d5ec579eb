package com.nordelix.ziti.listener;

/** Answer to a dialog: confirm or cancel. */
public interface InstallListener {
    /** The confirm button was pressed. */
    void onSuccess();

    /** The cancel button was pressed. */
    void onFailure();
}
