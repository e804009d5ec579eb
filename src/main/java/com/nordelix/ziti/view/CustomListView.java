/*
 * Measures every row and reports the whole list height by replacing the height spec with a very
 * large AT_MOST bound. A surrounding ScrollView then scrolls instead of the list.
 */
package com.nordelix.ziti.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that sits inside a ScrollView: it measures all its rows, so the outer view scrolls.
 */
public class CustomListView extends ListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting by two keeps the size inside the 30 bits a MeasureSpec has for it; the mode
        // takes the top two.
        int expandedSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandedSpec);
    }
}
