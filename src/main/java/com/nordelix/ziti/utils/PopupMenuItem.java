/*
 * Plain holder for a row's text, icon and click listener. ShareDialog.addItem reads all three once
 * while building the row, so changes made after adding never reach the shown row.
 */
package com.nordelix.ziti.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * ShareDialog 中的一项：图标、文字与点击动作。
 */
public class PopupMenuItem {
    private String text;
    private Drawable icon;
    private View.OnClickListener onClickListener;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Resolves the drawable at once through the given context's resources; the context is not
     * kept.
     */
    public void setIcon(int drawableRes, Context context) {
        this.icon = context.getResources().getDrawable(drawableRes);
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
