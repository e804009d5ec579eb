package com.nordelix.ziti;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nordelix.ziti.view.CustomDialog;

final class MarketClickListener implements android.view.View.OnClickListener
{
    final BaseActivity activity;
    private final Context context;
    private final CustomDialog dialog;

    MarketClickListener(BaseActivity baseactivity, Context context1, CustomDialog customdialog)
    {
        super();
        activity = baseactivity;
        context = context1;
        dialog = customdialog;
    }

    public final void onClick(View view)
    {
        try
        {
            Uri uri = Uri.parse((new StringBuilder("market://search?q=pname:")).append(context.getPackageName()).toString());
            Intent intent = new Intent("android.intent.action.VIEW", uri);
	        context.startActivity(intent);
        }
        catch (Exception exception){
        	// If no app handles the market uri, startActivity throws. The exception is swallowed
        	// and the dialog is still dismissed.
        	exception.printStackTrace();
        }
        dialog.dismiss();
    }
}
