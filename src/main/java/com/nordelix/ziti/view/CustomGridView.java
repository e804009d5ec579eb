/*
 * Swaps the height spec for a huge AT_MOST bound, so the grid measures every cell and reports its
 * full height, and an enclosing ScrollView does the scrolling.
 */
package com.nordelix.ziti.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that sits inside a ScrollView: it measures all its cells, so the outer view scrolls.
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the size must fit in the remaining
        // 30 bits.
        int expandedSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandedSpec);
    }
}
