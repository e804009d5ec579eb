/*
 * Bare field holder for a grid cell's image and title views, assigned and read by callers.
 */
package com.nordelix.ziti.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one local-ad grid cell; it is stored as the cell's tag.
 */
final class LocalAdViewHolder
{

    public ImageView image;
    public TextView title;

    LocalAdViewHolder()
    {
    }
}
