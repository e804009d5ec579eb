/*
 * Only activity is set at construction; title and icon are assigned from outside afterwards.
 */
package com.nordelix.ziti;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one drawer row; it is stored as the row's tag.
 */
final class DrawerItemHolder {
    final BaseActivity activity;
    TextView title;
    ImageView icon;

    DrawerItemHolder(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
