/*
 * Turns each font download and install step into changes on a DetailActivity's views, preferences
 * and settings screens, running on the thread whose Looper it was created on. message.what selects
 * the step: 1 and 16 reveal the font previews, 2 tracks download progress, 12 opens
 * DiscussActivity, 13 and 14 open confirmation dialogs, 6 starts a settings screen, and the other
 * codes set the install button's text. Most result codes cancel installTimer first, and completion
 * codes store canDisscuss as true. Codes not listed are ignored.
 */
package com.nordelix.ziti;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.nordelix.ziti.utils.DialogUtil;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.StatsUtil;


final class FontInstallHandler extends Handler
{
    final DetailActivity activity;

    FontInstallHandler(DetailActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        default:
            return;

        case 1: 
        	// Hides the progress and shows the font previews.
        	activity.fontProgressLayout.setVisibility(View.GONE);
            activity.fontLayout.setVisibility(View.VISIBLE);
            // previewTtfPath is stored even when empty, and the typefaces are applied only for a
            // non-empty path. A file that Typeface cannot load throws, which is logged while the
            // previews stay visible with their old typeface.
            activity.previewTtfPath = (String)message.obj;
            try{
                if (!TextUtils.isEmpty(activity.previewTtfPath)) {
                	activity.font0View.setTypeface(Typeface.createFromFile(activity.previewTtfPath));
                	activity.font1View.setTypeface(Typeface.createFromFile(activity.previewTtfPath));
                	activity.font2View.setTypeface(Typeface.createFromFile(activity.previewTtfPath));
                	activity.font3View.setTypeface(Typeface.createFromFile(activity.previewTtfPath));
                }
            }catch(Exception e){
            	Logger.logException("typeface", e);
            	e.printStackTrace();
            }
        	return;

        case 2:
            // An arg2 of 3 only changes the download button's text and skips the progress update.
            if(message.arg2 == 3)
            {
            	activity.downloadButton.setText("\u7EE7\u7EED");
                return;
            }
            // Any other arg2 hides yijianBackground and shows the progress bar before the percent
            // check.
            activity.yijianBackground.setVisibility(View.GONE);
            activity.downloadProgress.setVisibility(View.VISIBLE);
            // maxShownProgress holds the highest percent shown, so a lower arg1 arriving late never
            // moves the bar back; 40 after 55 is ignored.
            if(message.arg1 >= activity.maxShownProgress)
            {
            	activity.downloadProgress.setProgress(message.arg1);
            	// An arg1 equal to maxShownProgress still passes, so a repeated 55 redraws the
            	// same bar and text.
            	activity.downloadButton.setText("\u6B63\u5728\u4E0B\u8F7D" + message.arg1 + "%");
            	activity.maxShownProgress = message.arg1;
            }
            return;

        case 3:
            // Cases 3, 6, 7, 11, 15 and 17 cancel installTimer once a result arrives.
            activity.installTimer.cancel();
            // A non-empty obj is appended in parentheses to one button text, and a null or empty
            // obj selects another fixed text instead.
            String obj = (String)message.obj;
            if(!TextUtils.isEmpty(obj))
            {
                activity.installButton.setText("\u5B89\u88C5\u5B57\u4F53\u5931\u8D25(" + obj + ")");
                return;
            }
            activity.installButton.setText("\u5B89\u88C5\u5B57\u4F53\u5931\u8D25,\u70B9\u51FB\u91CD\u65B0\u5B89\u88C5");
            return;

        case 6:
            activity.installTimer.cancel();
            StatsUtil.onEvent(activity.activityContext, "install_font_finish", "\u4E09\u661F");
            // Above API 17, the settings screen starts as a new task, and a failed start is caught.
            // At 17 or below, the start is not wrapped and hasRootAccess picks the screen.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1)
            {
                try
                {
                    Intent intent = new Intent();
                    intent.setClassName("com.android.settings", "com.android.settings.flipfont.FontListProgressActivity");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.activityContext.startActivity(intent);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
            } else
            {
                // At API 17 or below, hasRootAccess selects DisplaySettings; without it, the same
                // flipfont screen as on the newer path is opened.
                if(activity.hasRootAccess)
                {
                    ComponentName displaySettings = new ComponentName("com.android.settings", "com.android.settings.DisplaySettings");
                    activity.activityContext.startActivity((new Intent()).setComponent(displaySettings));
                } else
                {
                    ComponentName fontList = new ComponentName("com.android.settings", "com.android.settings.flipfont.FontListProgressActivity");
                    activity.activityContext.startActivity((new Intent()).setComponent(fontList));
                }
            }
            // isDownloading is cleared only here and in case 11; every other case leaves it
            // unchanged.
            activity.isDownloading = false;
            // canDisscuss is set in cases 6, 7, 8, 10, 11 and 17, and commit writes it
            // synchronously on this handler's thread before the case returns.
            activity.preferences.edit().putBoolean("canDisscuss", true).commit();
            return;

        case 7:
            activity.installTimer.cancel();
            StatsUtil.onEvent(activity.activityContext, "install_font_finish", "\u534E\u4E3A");
            activity.installButton.setText("\u5B89\u88C5\u5B8C\u6210\u8BF7\u624B\u52A8\u91CD\u542F");
            activity.preferences.edit().putBoolean("canDisscuss", true).commit();
            return;

        case 8:
            // Cases 8, 9 and 10 change text and preferences but do not cancel installTimer.
            StatsUtil.onEvent(activity.activityContext, "install_font_finish", "ROOT");
            activity.installButton.setText("\u5B89\u88C5\u6210\u529F,\u6B63\u51C6\u5907\u91CD\u542F...");
            activity.preferences.edit().putBoolean("canDisscuss", true).commit();
            return;

        case 9:
            activity.installButton.setText("\u4E09\u661F\u5B98\u65B9\u7CFB\u7EDF\u9700\u8981\u5B89\u88C5\u5B57\u4F53\u6587\u4EF6...");
            return;

        case 10:
            activity.installButton.setText("Color OS\u7CFB\u7EDF\u9700\u8981\u5B89\u88C5\u5B57\u4F53\u6587\u4EF6...");
            activity.preferences.edit().putBoolean("canDisscuss", true).commit();
            return;

        case 11:
            activity.installTimer.cancel();
            StatsUtil.onEvent(activity.activityContext, "install_font_finish", "OPPO");
            activity.installButton.setText("\u5B57\u4F53apk\u5B89\u88C5\u6210\u529F,\u9700\u5230\u8BBE\u7F6E\u754C\u9762\u8FDB\u884C\u8BBE\u7F6E...");
            DialogUtil.showMessage(activity.activityContext, "\u5B57\u4F53\u5B89\u88C5\u6210\u529F\uFF0C\u8BF7\u6253\u5F00\u624B\u673A\u8BBE\u7F6E\u2014\u663E\u793A\u2014\u5B57\u4F53\uFF0C\u9009\u62E9\u5DF2\u5B89\u88C5\u7684\u5B57\u4F53\u5E94\u7528\u5373\u53EF");
            activity.isDownloading = false;
            activity.preferences.edit().putBoolean("canDisscuss", true).commit();
            return;

        case 12:
            // message.obj must be non-null here, since its toString becomes the disscuss_response
            // extra, and the activity's typeId is passed as type_id.
            Intent discussIntent = new Intent(activity.activityContext, DiscussActivity.class);
            discussIntent.putExtra("disscuss_response", message.obj.toString());
            discussIntent.putExtra("type_id", activity.typeId);
            activity.activityContext.startActivity(discussIntent);
            return;

        case 13:
            String rootPrompt = activity.activityContext.getString(R.string.public_dialog_root);
            activity.activityContext.getResources().getString(R.string.One_Root_Download_Url);
            // The dialog's callback is built around this handler. Case 14 differs by using the
            // non-root prompt with SecondInstallCallback and by also setting the button text right
            // away.
            DialogUtil.showConfirmDialog(activity.activityContext, "\u63D0\u793A", rootPrompt, new FirstInstallCallback(this));
            return;

        case 14:
            String nonRootPrompt = activity.activityContext.getString(R.string.public_dialog_non_root);
            activity.activityContext.getResources().getString(R.string.One_Root_Download_Url);
            DialogUtil.showConfirmDialog(activity.activityContext, "\u63D0\u793A", nonRootPrompt, new SecondInstallCallback(this));
            activity.installButton.setText("\u60A8\u7684\u624B\u673A\u4E0D\u652F\u6301\u514DRoot\uFF0C\u5B89\u88C5\u5931\u8D25");
            return;

        case 17:
            activity.installTimer.cancel();
            StatsUtil.onEvent(activity.activityContext, "install_font_finish", "VIVO");
            activity.installButton.setText("\u5B57\u4F53\u5B89\u88C5\u5B8C\u6210,\u8BF7\u53BB\u8BBE\u7F6E");
            activity.preferences.edit().putBoolean("canDisscuss", true).commit();
            return;

        // Case 15 is the only case that breaks instead of returning, so after cancelling
        // installTimer it reaches the shared button text below the switch.
        case 15:
            activity.installTimer.cancel();
            break;

        case 16:
        	// This is the same view switch as case 1, but previewTtfPath and the preview typefaces
        	// are left as they were.
        	activity.fontProgressLayout.setVisibility(View.GONE);
            activity.fontLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Reached only through case 15's break.
        activity.installButton.setText("\u5B89\u88C5\u5B57\u4F53\u5931\u8D25\uFF0C\u60A8\u7684\u624B\u673A\u4E0D\u662FMIUI\u5B98\u65B9\u7CFB\u7EDF");
        return;
    }
}
