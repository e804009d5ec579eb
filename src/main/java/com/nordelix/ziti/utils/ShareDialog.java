/*
 * Builds a focusable PopupWindow from popup_share once, in the constructor. addItem inflates one
 * popup_share_item row per PopupMenuItem into the quickaction2_tracks container, and show drops
 * the window below the anchor. Rows are only ever appended, so adding the same item twice shows
 * two rows.
 */
package com.nordelix.ziti.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordelix.ziti.R;

/**
 * 挂在某个视图下方的弹出菜单，每项显示图标和文字，点击执行该项的动作。
 */
public class ShareDialog {
    private final View anchor;
    private final LayoutInflater inflater;
    private final LinearLayout itemContainer;
    private final PopupWindow popup;

    public ShareDialog(View anchor) {
        this.anchor = anchor;
        this.inflater = LayoutInflater.from(anchor.getContext());
        View root = inflater.inflate(R.layout.popup_share, null);
        this.itemContainer = (LinearLayout) root.findViewById(R.id.quickaction2_tracks);
        // The final true makes the window focusable, so it receives key events such as back.
        this.popup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // On older platform versions a PopupWindow dismisses on outside touch only when it has a
        // background, hence the transparent one.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
    }

    public void addItem(PopupMenuItem item) {
        // Inflating against the container with attachToRoot false gives the row the container's
        // layout params; addView attaches it afterwards.
        View row = inflater.inflate(R.layout.popup_share_item, itemContainer, false);
        ((ImageView) row.findViewById(R.id.quickaction2_icon)).setImageDrawable(item.getIcon());
        ((TextView) row.findViewById(R.id.quickaction2_title)).setText(item.getText());
        // The item's listener runs as it is; the popup stays open unless that listener calls
        // dismiss.
        row.setOnClickListener(item.getOnClickListener());
        itemContainer.addView(row);
    }

    public void show() {
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
