/*
 * Wraps a title-less Dialog built from dialog_custom and looks up the title, message and ad
 * container once. The setters fill those views, and bindButton reveals and styles one of three
 * fixed buttons. showDialog, close and dismiss all act on the same Dialog.
 */
package com.nordelix.ziti.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordelix.ziti.R;

/**
 * The app's message dialog (layout dialog_custom): a title (hidden until set), a message, an optional ad view and up to
 * three buttons: positive (custom_dialog_button1), negative (button2) and cancel (button3). A button
 * runs its listener, or closes the dialog when it has none. A highlighted button is drawn bold in
 * the accent colour.
 */
public class AdDialog {

    /**
     * Both colours are fully opaque ARGB values, and bindButton picks one per button.
     */
    private static final int COLOR_NORMAL = 0xFF333333;
    private static final int COLOR_HIGHLIGHT = 0xFFFF7F00;

    private final Context context;
    /**
     * Package-visible so AlertDialogBuilder can attach a cancel listener to it.
     */
    final Dialog dialog;
    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout contentView;

    public AdDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        // Must come before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);
        titleView = (TextView) dialog.findViewById(R.id.custom_dialog_title);
        messageView = (TextView) dialog.findViewById(R.id.custom_dialog_message);
        contentView = (FrameLayout) dialog.findViewById(R.id.custom_dia_content);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /** Shows the view (the inflated ad) under the message, taking it out of an earlier dialog. */
    public void setAdView(View adView) {
        // A view can have only one parent, and adding a still-attached view throws
        // IllegalStateException, so it is detached first.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clearing first keeps at most one view in the container when the setter is called again.
        contentView.removeAllViews();
        contentView.addView(adView);
        contentView.setVisibility(View.VISIBLE);
    }

    public void showDisclaimer() {
        // Replaces whatever setMessage set; the later of the two calls wins.
        messageView.setText("免责声明：本软件提供的字体均来自网络，仅供个人学习、研究和欣赏使用，"
                + "版权归原作者所有，请勿用于商业用途。\n"
                + "更换系统字体（特别是需要ROOT权限的操作）存在一定风险，请在操作前自行备份，"
                + "由此造成的任何损失本软件概不负责。\n"
                + "如有侵权，请与我们联系，我们将及时处理。");
    }

    public void setPositiveButton(String text, boolean highlight, View.OnClickListener listener) {
        bindButton(R.id.custom_dialog_button1, text, highlight, listener);
    }

    public void setPositiveButton(int textRes, boolean highlight, View.OnClickListener listener) {
        bindButton(R.id.custom_dialog_button1, context.getString(textRes), highlight, listener);
    }

    public void setNegativeButton(String text, boolean highlight, View.OnClickListener listener) {
        bindButton(R.id.custom_dialog_button2, text, highlight, listener);
    }

    public void setCancelButton(int textRes, View.OnClickListener listener) {
        bindButton(R.id.custom_dialog_button3, context.getString(textRes), false, listener);
    }

    /**
     * Every bind makes its button visible, and buttons never bound keep their layout visibility.
     * Binding the same id again replaces its text, style and listener. For example,
     * setPositiveButton("OK", true, null) shows button1 bold in the highlight colour and closes
     * the dialog on tap.
     */
    private void bindButton(int id, String text, boolean highlight, final View.OnClickListener listener) {
        Button button = (Button) dialog.findViewById(id);
        button.setText(text);
        button.setTextColor(highlight ? COLOR_HIGHLIGHT : COLOR_NORMAL);
        // A null typeface with a style keeps the default family and only switches between bold and
        // normal.
        button.setTypeface(null, highlight ? Typeface.BOLD : Typeface.NORMAL);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A given listener replaces the close behaviour entirely, so it must call close or
                // dismiss itself if the dialog should go.
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    close();
                }
            }
        });
    }

    public void showDialog() {
        dialog.show();
    }

    public Window getDialogWindow() {
        return dialog.getWindow();
    }

    /**
     * The isShowing check lets close run when the dialog is already gone; dismiss calls through
     * without checking.
     */
    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
