package com.nordelix.ziti;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.nordelix.ziti.utils.AppConfig;

/**
 * what=1 shows the download dialog. what=10 sets the first_no_root preference to false under the
 * conditions below.
 */
final class BaseActivityHandlerCallback implements Handler.Callback {
    
    final BaseActivity activity;
    
    BaseActivityHandlerCallback(BaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean handleMessage(Message msg) {
        switch(msg.what){
            case 1:
                activity.context.getResources().getString(R.string.One_Root_Download_Url);
                activity.showDownloadDialog(activity.context, "提示", "检测到您的手机还没有Root，无法更换字体，是否立即获取Root？");
                break;
            case 10:
                // what=10 needs a Boolean obj. The flag is cleared only if no key was pressed and
                // either obj is true, the brand is oppo on API above 14, or AppConfig.hasRoot is set.
                if(!activity.keyPressed && ((Boolean)msg.obj || (android.os.Build.BRAND.equalsIgnoreCase("oppo") 
                        && android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) || AppConfig.hasRoot)){
                    if(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("first_no_root", true)){
                        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("first_no_root", false).commit();
                    }
                }
                break;
            
        }
        // Returning false lets the Handler's own handleMessage still run.
        return false;
    }
}
