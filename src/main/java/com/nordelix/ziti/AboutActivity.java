/*
 * Shows the about screen. onCreate inflates the layout, puts the version name in its label, and
 * routes clicks on the update, group, rating, disclaimer and icon views to onClick; the back icon
 * gets its own BackClickListener. onClick dispatches on the view id to an update check, a
 * group-join intent, a market search or a disclaimer dialog. onResume and onPause report this
 * screen to MobclickAgent.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.nordelix.ziti.shell.UpdateChecker;
import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.view.AdDialog;

public class AboutActivity extends Activity implements View.OnClickListener {
	private RelativeLayout mRlCheckUpdate;
	private Context mContext;
	/**
	 * Builds a custom-scheme intent whose url parameter is a fixed percent-encoded prefix with the
	 * key appended raw. It returns true if startActivity succeeds, and false on any exception, for
	 * example when no installed app handles the scheme.
	 */
	public static boolean startQqQrScan(Context context, String key) {
		Intent intent = new Intent();
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url="
		+ "http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
		+ key));
		try {
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
		}
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_check_update:
			//检测更新
			new UpdateChecker(AboutActivity.this).check(false);
			break;
		case R.id.about_qq:
			startQqQrScan(mContext, "YOUR_QQ_GROUP_KEY");
			break;
		case R.id.about_qq_fankui:
			startQqQrScan(mContext, "YOUR_QQ_FEEDBACK_GROUP_KEY");
			break;
		case R.id.about_goodcomment:
			//去应用商店评论
			Uri uri = Uri.parse("market://search?q=pname:" + mContext.getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				mContext.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case R.id.about_disclaimer:
			AdDialog adDialog = new AdDialog(mContext);
			// The window type is set before showDialog, so the dialog opens as a system alert
			// window rather than one tied to this activity's window.
			adDialog.getDialogWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			adDialog.setTitleText("免责声明");
			adDialog.showDisclaimer();
			adDialog.setPositiveButton(R.string.comfirm, false, null);
			adDialog.showDialog();
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		mContext = this;
		mRlCheckUpdate = (RelativeLayout) findViewById(R.id.about_check_update);
		TextView tvVersion = (TextView) findViewById(R.id.about_version);
		mRlCheckUpdate.setOnClickListener(this);
		
		findViewById(R.id.about_qq).setOnClickListener(this);
		findViewById(R.id.about_qq_fankui).setOnClickListener(this);
		findViewById(R.id.about_goodcomment).setOnClickListener(this);
		findViewById(R.id.about_disclaimer).setOnClickListener(this);
		findViewById(R.id.about_iv_icon).setOnClickListener(this);
		// The version name is wrapped in parentheses before it is shown.
		tvVersion.setText("("+AppConfig.getVersionName(mContext)+")");
		findViewById(R.id.about_iv_back).setOnClickListener(new BackClickListener(this));
		
	}
	
	@Override
	protected void onPause() {
		// The pause report runs before super.onPause, and onResume below reports before
		// super.onResume, so each visit to this screen is bracketed for the analytics agent.
		MobclickAgent.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	

}
