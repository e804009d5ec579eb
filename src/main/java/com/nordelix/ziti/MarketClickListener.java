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

    MarketClickListener(BaseActivity activity, Context context, CustomDialog dialog)
    {
        super();
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
    }

    public final void onClick(View view)
    {
        try
        {
            Uri uri = Uri.parse("market://search?q=pname:" + context.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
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
