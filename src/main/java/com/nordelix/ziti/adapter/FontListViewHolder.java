/*
 * Bare field holder: callers assign the name and size TextViews and the CustomTextView label, then
 * read them back from the cell's tag.
 */
package com.nordelix.ziti.adapter;

import android.widget.TextView;

import com.nordelix.ziti.view.CustomTextView;

/**
 * Holds the name, size and label views of one zone font cell; it is stored as the cell's tag.
 */
final class FontListViewHolder
{

    public TextView name;
    public TextView size;
    public CustomTextView label;

    FontListViewHolder()
    {
    }
}
