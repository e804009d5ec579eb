/*
 * Bare field holder whose two public TextViews callers assign and then read back.
 */
package com.nordelix.ziti.adapter;

import android.widget.TextView;

/**
 * Holds the name and size views of one font cell; it is stored as the cell's tag.
 */
final class FontViewHolder
{

    public TextView name;
    public TextView size;

    FontViewHolder()
    {
    }
}
