/*
 * On every scroll, works out whether the single child's bottom edge is in view. The toast is shown
 * only on the change from not-at-bottom to at-bottom, so scrolling away and back shows it again.
 * The title setters only store their views; nothing here reads them.
 */
package com.nordelix.ziti.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

/**
 * A ScrollView that shows a toast once each time it is scrolled to the bottom. It also holds the
 * screen's title image and title view.
 */
public class CustomScrollView extends ScrollView {

    private Toast bottomToast;
    private ImageView titleImage;
    private CustomTextView titleView;
    /**
     * Remembers the previous result, so the toast fires once on reaching the bottom rather than on
     * every scroll event there.
     */
    private boolean atBottom;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomToast(Toast toast) {
        this.bottomToast = toast;
    }

    public void setTitleImage(ImageView imageView) {
        this.titleImage = imageView;
    }

    public void setTitleView(CustomTextView textView) {
        this.titleView = textView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // For example, with a 2000 px child and an 800 px view, the bottom is reached at t = 1200,
        // since 1200 + 800 >= 2000.
        boolean bottom = t + getHeight() >= child.getMeasuredHeight();
        // A null toast only silences the message; the flag still updates.
        if (bottom && !atBottom && bottomToast != null) {
            bottomToast.show();
        }
        atBottom = bottom;
    }
}
