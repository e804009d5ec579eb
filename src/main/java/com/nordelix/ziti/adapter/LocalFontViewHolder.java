/*
 * Bare field holder for a download-list row: callers assign its views once and later read them
 * back through the row's tag.
 */
package com.nordelix.ziti.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordelix.ziti.view.CustomTextView;

/**
 * Holds the views of one download-list row; it is stored as the row's tag.
 */
final class LocalFontViewHolder
{

    public View divider;
    public TextView name;
    public TextView size;
    public TextView progress;
    /**
     * The three source fields show where a row came from, which DownloadTask.SOURCE_NONE hides.
     */
    public LinearLayout sourceLayout;
    public CustomTextView sourceName;
    public ImageView sourceIcon;

    LocalFontViewHolder()
    {
    }
}
