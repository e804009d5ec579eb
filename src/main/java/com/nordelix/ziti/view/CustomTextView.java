/*
 * Adds no behaviour to TextView, and its only constructor takes attributes, so it is meant for
 * inflation from layouts.
 */
package com.nordelix.ziti.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, used in layouts where a font preview or title is drawn.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
