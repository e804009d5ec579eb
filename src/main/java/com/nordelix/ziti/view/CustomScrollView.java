package com.nordelix.ziti.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

/**
 * A ScrollView that shows a toast once each time it is scrolled to the bottom, and fades a title in
 * as its header image scrolls out of sight (fully shown once the image is scrolled past).
 */
public class CustomScrollView extends ScrollView {

    private Toast bottomToast;
    private ImageView titleImage;
    private CustomTextView titleView;
    private boolean atBottom;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateTitle(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateTitle(t);
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        boolean bottom = t + getHeight() >= child.getMeasuredHeight();
        if (bottom && !atBottom && bottomToast != null) {
            bottomToast.show();
        }
        atBottom = bottom;
    }

    private void updateTitle(int scrollY) {
        if (titleImage != null && titleView != null) {
            int imageHeight = titleImage.getHeight();
            titleView.setAlpha(imageHeight <= 0 ? 1f : Math.min(1f, (float) scrollY / imageHeight));
        }
    }
}
