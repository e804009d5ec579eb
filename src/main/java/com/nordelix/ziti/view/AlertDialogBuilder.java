package com.nordelix.ziti.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordelix.ziti.R;

/**
 * A simple alert in the app's dialog style (layout dialog_custom, no title): a message, an optional
 * view and a positive (custom_dialog_button1) and negative (button2) button. A button runs its
 * listener, or closes the dialog when it has none. Back or a touch outside cancels it.
 */
public class AlertDialogBuilder {

    private final Dialog dialog;
    private final TextView messageView;
    private final FrameLayout contentView;

    public AlertDialogBuilder(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);
        dialog.findViewById(R.id.custom_dialog_title).setVisibility(View.GONE);
        messageView = (TextView) dialog.findViewById(R.id.custom_dialog_message);
        contentView = (FrameLayout) dialog.findViewById(R.id.custom_dia_content);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setView(View view) {
        contentView.removeAllViews();
        contentView.addView(view);
        contentView.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        bindButton(R.id.custom_dialog_button1, text, listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        bindButton(R.id.custom_dialog_button2, text, listener);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        dialog.setOnCancelListener(listener);
    }

    private void bindButton(int id, String text, final View.OnClickListener listener) {
        Button button = (Button) dialog.findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
