/*
 * Lets the user pick a system-wide font scale from a radio group and applies it by reaching the
 * platform activity manager through reflection. The radio listener only records which button is
 * checked. The change happens when the fontsize_rl view is clicked: onClick maps the button label
 * to a scale and passes it to changeFontScale. On API 17 and above that method first makes sure
 * CHANGE_CONFIGURATION is granted, trying a root shell if it isn't. applyFontScale then reads the
 * current configuration, sets fontScale and pushes it back.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class FontSizeActivity extends Activity implements View.OnClickListener  {

    /**
     * Set to this activity in onCreate; used for the package manager, the package name and the
     * failure toast.
     */
    Context appContext;
    /**
     * Last checked radio button, set by the group listener; it stays null until the user checks
     * one, and onClick relies on its catch block for that case.
     */
    RadioButton sizeButton;
    /**
     * Returns a detached copy of the running configuration, or null when any reflective step
     * fails. getDeclaredMethod looks only at methods declared on the runtime class of the object
     * returned by getDefault, not at inherited ones.
     */
    private static Configuration getCurrentConfiguration() {
        Configuration currentConfig = null;
		try {
			Class<?> activityManagerNative = Class.forName("android.app.ActivityManagerNative");
			try {
				Object am = activityManagerNative.getMethod("getDefault").invoke(activityManagerNative);
				currentConfig =  (Configuration) am.getClass().getDeclaredMethod("getConfiguration").invoke(am);
				if (currentConfig == null) return null;
				// Copying through updateFrom lets the caller change fontScale without touching the
				// object the activity manager returned.
				Configuration copy = new Configuration(); 
				copy.updateFrom(currentConfig);
				currentConfig = copy;
				
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return currentConfig;
        
    }
    
    /**
     * Does nothing when the configuration can't be read. Reflection failures are only printed, so
     * the caller gets no signal that the scale wasn't applied.
     */
    private static void applyFontScale(float fontScale) {
    	
		Configuration current = getCurrentConfiguration();
		if (current == null) return;
		current.fontScale = fontScale;
		try {
			Class<?> activityManagerNative = Class.forName("android.app.ActivityManagerNative");
			try {
				Object am = activityManagerNative.getMethod("getDefault").invoke(activityManagerNative);
				Method update;
				// API 14 and above call updatePersistentConfiguration; below that,
				// updateConfiguration is looked up instead.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					update = am.getClass().getDeclaredMethod("updatePersistentConfiguration", Configuration.class);
				} 
				else {
					update = am.getClass().getDeclaredMethod("updateConfiguration", Configuration.class);
				}
				// setAccessible lets the invoke go through even when the looked-up method isn't
				// public.
				update.setAccessible(true);
				update.invoke(am, current);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Below API 17 the permission check is skipped and the scale is applied directly.
     */
    private void changeFontScale(float fontScale) {
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
	    	PackageManager pm = appContext.getPackageManager();
	    	int permission = pm.checkPermission("android.permission.CHANGE_CONFIGURATION", appContext.getPackageName());
	    	if (permission != PackageManager.PERMISSION_GRANTED) {
	    		// Try to grant the permission to ourselves through a root shell
	    		try {
	    			// Writes pm grant to su's standard input and then exits; waitFor blocks the
	    			// click thread until the shell ends, and the exit value is not used.
	    			Process process = Runtime.getRuntime().exec("su");
	    			OutputStream os = process.getOutputStream();
	    			os.write("pm grant com.nordelix.ziti android.permission.CHANGE_CONFIGURATION\n".getBytes());
	    			os.flush();
	    			os.write("exit\nexit\n".getBytes());
	    			os.flush();
	    			process.waitFor();
	    			process.exitValue();
	    			
	    		} catch (IOException e) {
	    			e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	    		// Only this second check decides the outcome: if the grant didn't take, a toast is
	    		// shown and no scale is applied.
	    		permission = pm.checkPermission("android.permission.CHANGE_CONFIGURATION", appContext.getPackageName());
	    		if (permission != PackageManager.PERMISSION_GRANTED) {
	    			Toast.makeText(appContext.getApplicationContext(), "无法修改字体大小", Toast.LENGTH_SHORT).show();
	    			return;
	    		}
	    	}
	    }
	    applyFontScale(fontScale);
    }

    /**
     * Maps the checked label to a scale; for example, the 125% label gives 1.25f. With no button
     * checked, sizeButton is null, the NullPointerException lands in the catch and the scale is
     * reset to 1. The same fallback runs for any exception thrown from changeFontScale.
     */
    @Override
    public void onClick(View view) {
    	try {
	    	if (sizeButton.getText().equals("小(75%)")){
	    			changeFontScale(0.75f);
	    	}
	    	if (sizeButton.getText().equals("正常(100%)")){
	    		changeFontScale(1);
	    	}
	    	if (sizeButton.getText().equals("大(125%)")){
	    		changeFontScale(1.25f);
	    	}
	    	if (sizeButton.getText().equals("超大(150%)")){
	    		changeFontScale(1.5f);
	    	}
    	} catch (Exception e) {
    		changeFontScale(1);
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fontsize);
        appContext = this;
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        findViewById(R.id.fontsize_rl).setOnClickListener(this);
        // The listener only remembers the checked button; nothing is applied until onClick.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { 
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) { 
                sizeButton = (RadioButton)FontSizeActivity.this.findViewById(checkedId);
            }
        });
        findViewById(R.id.fontsize_iv_back).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View view) {
				FontSizeActivity.this.finish();
			}
        	
        });
    }
    
}
