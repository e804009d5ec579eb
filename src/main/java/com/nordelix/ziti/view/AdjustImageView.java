/*
 * Uses the whole offered width and derives the height from the drawable's aspect ratio, ignoring
 * the height spec. For example, width 720 with a 400 × 300 image measures 720 × 540.
 */
package com.nordelix.ziti.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that fills its width and takes the height that keeps the image's aspect ratio.
 */
public class AdjustImageView extends ImageView {

    public AdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no drawable, an unknown intrinsic width or a zero width, ImageView's own measuring
        // runs, which also avoids dividing by zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
