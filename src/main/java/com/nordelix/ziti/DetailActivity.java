/*
 * Shows one font's detail page and drives its download and installation. onCreate reads the font's
 * name, size, type id, download URL and optional bundled apk path from the launching intent into
 * mostly static fields, binds the views and starts helper threads and a timer. onResume chooses
 * whether the install or download button is visible, registers download-provider observers once,
 * and sets installState from whether the font package is installed. Button clicks choose among
 * downloading, installing an apk already present, or showing a dialog, depending on downloadState,
 * file presence and size, root access and device brand. Installs run on a thread watched by a
 * 90-second timer.
 */
package com.nordelix.ziti;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.gdt.InterteristalActivity;
import com.umeng.analytics.MobclickAgent;
import com.nordelix.ziti.model.DeviceFlags;
import com.nordelix.ziti.model.FontInfo;
import com.nordelix.ziti.shell.DeviceInfoHelper;
import com.nordelix.ziti.download.download.DownloadManager;
import com.nordelix.ziti.download.download.DownloadProvider;
import com.nordelix.ziti.download.download.DownloadProviderUri;
import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.utils.DialogUtil;
import com.nordelix.ziti.utils.NameHasher;
import com.nordelix.ziti.utils.StoragePaths;
import com.nordelix.ziti.utils.StatsUtil;
import com.nordelix.ziti.utils.TempFileUtil;
import com.nordelix.ziti.view.CustomTextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;

import org.xmlpull.v1.XmlSerializer;

public class DetailActivity extends Activity implements View.OnClickListener {

	/**
	 * Set to the newest instance in onCreate. Every dialog, toast and activity start in this class
	 * goes through it.
	 */
	static Context activityContext;
	private static String displayVersion = Build.DISPLAY;
	/**
	 * 设备名称
	 */
	static String deviceBrand = Build.BRAND;
	static String deviceModel = Build.MODEL;
	/**
	 * 安装状态
	 */
	public static int installState = 0;
	/**
	 * This flag and hasRootAccess keep their false defaults until the end of onCreate, where they
	 * are filled from DeviceInfoHelper.
	 */
	static boolean isSamsungDevice = false;
	static boolean hasRootAccess = false;
	static boolean isLocalZiti = false;
	public static boolean isDownloading = false;
	public static boolean downloadStarted = false;
	public static boolean apkExists = false;
	private boolean canDiscuss;
	/**
	 * All three are created on the first onResume and unregistered together in onDestroy. A null
	 * downloadObserver means none of them is registered.
	 */
	private ContentObserver downloadObserver, fileObserver, providerObserver;
	private static Thread installThread;
	/**
	 * Replaced on each startInstall call with a timer that runs InstallTimeoutTask once.
	 */
	static Timer installTimer;
	static int lastStatus;
	private static String zitiTag;
	static String fontName;
	private String fontSize;
	/**
	 * 下载进度
	 */
	static ProgressBar downloadProgress;
	Handler handler;
	/**
	 * 字体存放路径
	 */
	private static String fontDirPath = "/zhiqufont/";
	static SharedPreferences preferences;
	static CustomTextView downloadButton;
	static CustomTextView installButton;
	private static CustomTextView fontSizeView;
	private static CustomTextView fontNameView;
	static String chmodCommand;
	/**
	 * Replaced in onCreate by the "package_name" extra, then looked up in onResume to set
	 * installState.
	 */
	public static String packageName = "";
	/**
	 * Comes from the "apk_path" extra and is null when that extra is absent. When null, the
	 * download button installs from apkDir instead.
	 */
	static String localApkPath;

	static String zipUrl;
	static boolean isResumed = false;
	/**
	 * Set in onCreate to StoragePaths.apkDir + typeId + ".apk". For example, type id 12 gives
	 * apkDir followed by 12.apk.
	 */
	static String apkFilePath;
	/**
	 * Per instance, so the interstitial opens at most once per page even if startDownload runs
	 * twice.
	 */
	private boolean interstitialShown = false;
	String ttf2;
	static Dialog dialog = null;
	/**
	 * onClick branches on the values 3, 2 and 0.
	 */
	int downloadState;
	static String previewTtfPath;
	static int typeId;
	static View yijianBackground;
	static TextView font0View;
	static LinearLayout fontProgressLayout;
	static TextView font1View;
	static TextView font2View;
	static TextView font3View;
	static LinearLayout fontLayout;
	static int maxShownProgress;
	
	static long downloadStartTime = 0;
	
	public DetailActivity() {
		// Created in the constructor, which runs on the main thread, so messages sent from onClick
		// are handled there.
		this.handler = new FontInstallHandler(this);
	}

	/**
	 * Fire-and-forget. Callers show dialogs or start installs without waiting for this thread.
	 */
	private static void startBackgroundTask() {
		new Thread(new BackgroundRunnable()).start();
	}

	// Writes the font description XML used by vivo's font folder
	static void writeVivoFontXml(File file, String name) {
		// If the file cannot be created, the IOException is only printed and opening the stream is
		// still attempted.
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		FileOutputStream stream;
		try {
			stream = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			stream = null;
		}
		// Writes a bbkfont root holding name, author, file (the name plus ".ttf") and id, in that
		// order.
		XmlSerializer serializer = Xml.newSerializer();
		try {
			serializer.setOutput(stream, "UTF-8");
			serializer.startDocument("UTF-8", true);
			serializer.startTag("", "bbkfont");
			serializer.startTag("", "name");
			serializer.text(name);
			serializer.endTag("", "name");
			serializer.startTag("", "author");
			serializer.text("vivo");
			serializer.endTag("", "author");
			serializer.startTag("", "file");
			serializer.text(name + ".ttf");
			serializer.endTag("", "file");
			String[] ids = {"501", "502", "503", "504", "505", "506", "507"};
			// Math.random() lies in [0,1), so index ranges from 0 to 6. For example, 0.5 gives
			// (int) 3.5 = 3, which picks the fourth id.
			int index = (int) (Math.random() * ids.length);
			serializer.startTag("", "id");
			serializer.text(ids[index]);
			serializer.endTag("", "id");
			serializer.endTag("", "bbkfont");
			serializer.endDocument();
			serializer.flush();
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the background task, then shows a font dialog with a callback chosen by device.
	 * isSamsungDevice is checked first, then two brand-and-API checks, with the root callback as
	 * the fallback; the first match wins.
	 */
	final void showInstallDialog(String apkPath, String localPath) {
		startBackgroundTask();
		if(isSamsungDevice) {
			String title = activityContext.getResources().getString(R.string.detail_dia_sam);
			DialogUtil.showFontDialog(activityContext, title, fontName, new SamsungInstallCallback(this, localPath, apkPath));
		} else if(deviceBrand.toLowerCase().equals("oppo")
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			String title = activityContext.getResources().getString(
					R.string.detail_dia_oppo);
			DialogUtil.showFontDialog(activityContext, title,
					fontName, new OppoInstallCallback(this, localPath,
							apkPath));
		} else if(Build.BRAND.equalsIgnoreCase("vivo")&&
				Build.MODEL.contains("vivo")&&
				Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&
				new File(StoragePaths.rootDir+"/字体").exists()&&
				!AppConfig.hasRoot){
			String vivoString = activityContext.getResources().getString(R.string.detail_dia_vivo);
			DialogUtil.showFontDialog(activityContext, vivoString,
					fontName, new VivoInstallCallback(this, localPath,
							apkPath));
		} else {
			String rootString = activityContext.getResources().getString(R.string.detail_dia_root);
			DialogUtil.showFontDialog(activityContext, rootString, fontName, new RootInstallCallback(this, localPath, apkPath));
		}
	}

	/**
	 * Marks the download as started, records the start time and logs the event. It then queues a
	 * FontInfo built from typeId, fontName, zitiTag, zipUrl and the hash of zipUrl, and starts
	 * DownloadRunnable.
	 */
	public final void startDownload() {
        downloadStarted = true;
		downloadStartTime = System.currentTimeMillis();
		StatsUtil.onEvent(activityContext, "downloag_font", fontName);
		FontInfo fontInfo = new FontInfo(String.valueOf(typeId), fontName,
				"ziti", zitiTag, zipUrl, "19", "222222", "2012-12-1","", "", "", "0",NameHasher.hash(zipUrl), "youxi","", "", "  ", "");
		DownloadManager.getInstance(activityContext).addTask(fontInfo);
		new Thread(new DownloadRunnable(this)).start();
		if (!interstitialShown) {
			activityContext.startActivity(new Intent(
					activityContext, InterteristalActivity.class));
			this.interstitialShown = true;
		}
	}
	
	
	/**
	 * Each call replaces installThread and installTimer. The timer fires InstallTimeoutTask once,
	 * after 90000 ms (90 s).
	 */
	public final void startInstall(String path) {
		installButton.setText("正在安装，请稍后");
        installThread = new Thread(new FontInstallTask(this, path));
        installThread.start();
        installTimer = new Timer();
        installTimer.schedule(new InstallTimeoutTask(this), 90000L);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.detail_iv_back:
			finish();
			break;
		case R.id.detail_iv_share:
			// The cast holds because activityContext is the activity instance stored in onCreate.
			Activity context = (Activity) activityContext;
			try {
				intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_TEXT, context.getResources()
						.getString(R.string.share_content)
						+ fontName
						+ context.getResources().getString(
								R.string.share_content1));
				intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources()
						.getString(R.string.share_mail));
				// The shared image is a file created by TempFileUtil and passed as a file Uri.
				intent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(TempFileUtil
								.createShareFile(context)));
				context.startActivity(Intent.createChooser(intent, context
						.getResources().getString(R.string.app_name)));
			} catch (Resources.NotFoundException e) {
				Toast.makeText(context, "分享失败",
						Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
			break;
		case R.id.detail_ctv_downloading:
			boolean sizeMatched;
			// State 3 starts the download directly and skips every check below.
			if (downloadState == 3) {
				startDownload();
			} else {

				if (isDownloading) {
					Toast.makeText(activityContext, "正在下载请稍后...",
							Toast.LENGTH_SHORT).show();
					break;
				}
				
				// True only when the state is 0 and the apk's formatted length equals the size
				// string from the intent. The & evaluates both sides, and File.length() returns 0
				// for a missing file.
				sizeMatched = (downloadState == 0)&(AppConfig.formatSize(new File(apkFilePath).length()).equals(this.fontSize));
						
				// A local font counts as matched whatever its size.
				sizeMatched |= getIntent().getBooleanExtra("localziti", false);

				if ((downloadState == 2) | sizeMatched) {
					// With a bundled apk path, the install starts from it directly. Otherwise the
					// apk in apkDir is installed only if it exists and its size matches, and
					// nothing happens when it does not.
					if (localApkPath != null)
						// 安装内置字体
					{
						startBackgroundTask();
						startInstall(localApkPath);
					} else {
						if (new File(StoragePaths.apkDir + typeId + ".apk")
								.exists()
								& AppConfig.formatSize(new File(apkFilePath).length()).equals(this.fontSize))
							startInstall(StoragePaths.apkDir + typeId + ".apk");
					}
				} else// download manually
				{
					// Installs an already downloaded apk only when the state is 0, the size
					// matches and the file exists. Any other case goes to the download decision.
					boolean apkFileExists = new File(apkFilePath).exists();
					if ((downloadState == 0)
							& (AppConfig.formatSize(new File(apkFilePath).length()).equals(this.fontSize))
							& apkFileExists) {
						// install manually
						
						if(TextUtils.isEmpty(localApkPath)) {
							break;
						}
						// Setting isDownloading makes a later tap show the wait toast instead of
						// starting another install.
						isDownloading = true;
						startInstall(apkFilePath);
						
					} else {
						// downloadStarted is reset on every onResume, so this guard only blocks
						// repeat taps within a single resume.
						if (!downloadStarted) {

							// Any of these checks selects the route for devices with their own
							// font install path. | evaluates every operand, so every File.exists()
							// check runs.
							if ((deviceBrand.equalsIgnoreCase("oppo") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
									| (Build.BRAND.equals("Huawei")
											&& new File("/data/skin/fonts")
													.exists() && !AppConfig.hasRoot)
									| isSamsungDevice
									| 
										(Build.BRAND.equalsIgnoreCase("vivo")&&
										Build.MODEL.contains("vivo")&&
										Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1&&
										new File(StoragePaths.rootDir+"/字体").exists()))
							// devices with their own font install path
							{
								// Without root, a message dialog is shown and its listener decides
								// what follows. With root, the download starts at once.
								if (!AppConfig.hasRoot) {
									String notRooted = this
											.getString(R.string.public_dialog_non_root);
									DialogUtil.showMessageDialog(activityContext,
											"提示", notRooted,
											new NonRootDialogListener(this));
								} else
								{
									startDownload();
								}
							} else// normal device
							{
								if (!AppConfig.hasRoot) {
									// Unrooted devices on the normal path hand off to the handler
									// instead of downloading.
									handler.sendEmptyMessage(13);
								} else {
									startDownload();
								}
							}
						} else// downloadStarted == true
						{
							Toast.makeText(activityContext, "正在下载请稍后...",
									Toast.LENGTH_LONG).show();
						}
					}
				}
			}
			break;
		case R.id.detail_ctv_install:
			// Local fonts install from localApkPath when that file is present. Otherwise both
			// branches fall back to downloading.
			if (isLocalZiti) {
				if (new File(localApkPath).exists()) {
					installButton.setText("等待安装");
					showInstallDialog(apkFilePath, localApkPath);
				} else
					startDownload();
			} else {
				// apkExists is set by the file check in onCreate.
				if (apkExists) {
					installButton.setText("等待安装");
					showInstallDialog(apkFilePath, localApkPath);
				} else {
					startDownload();
				}
			}
			break;
		case R.id.bakdia_cancle:
			// Dismisses the static dialog that holds this cancel button.
			dialog.dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		// These fields are static, so from this point they refer to this instance even if an
		// earlier one still exists.
		activityContext = this;
		isResumed = true;

		isDownloading = false;
		// 初始化sharedPreferences
		preferences = PreferenceManager
				.getDefaultSharedPreferences(activityContext);
		canDiscuss = preferences.getBoolean("canDisscuss", false);
		zipUrl = getIntent().getStringExtra("zip_url");
		localApkPath = getIntent().getStringExtra("apk_path");
		fontName = getIntent().getStringExtra("font_name");
		typeId = getIntent().getIntExtra("type_id", 0);
		isLocalZiti = getIntent().getBooleanExtra("localziti", false);
		packageName = getIntent().getStringExtra("package_name");
		fontSize = getIntent().getStringExtra("font_size");
		// A ttf2 extra wins and is saved under fontName + "ttf2". Without it, the saved value is
		// used, or "" if nothing was saved. For example, a font named A uses the key "Attf2".
		if (TextUtils.isEmpty(getIntent().getStringExtra("ttf2"))) {
			ttf2 = preferences.getString(fontName + "ttf2", "");
		} else {
			ttf2 = getIntent().getStringExtra("ttf2");
			preferences.edit().putString(fontName + "ttf2", ttf2).commit();
		}

		installButton = (CustomTextView) findViewById(R.id.detail_ctv_install);
		downloadButton = (CustomTextView) findViewById(R.id.detail_ctv_downloading);
		fontSizeView = (CustomTextView) findViewById(R.id.detail_ctv_fontsize);
		fontNameView = (CustomTextView) findViewById(R.id.detail_ctv_fontname);

		fontSizeView.setText(fontSize);
		fontNameView.setText(fontName);
		
		font0View = (TextView) findViewById(R.id.font0);
		font1View = (TextView) findViewById(R.id.font1);
		font2View = (TextView) findViewById(R.id.font2);
		font3View = (TextView) findViewById(R.id.font3);

		downloadProgress = (ProgressBar) findViewById(R.id.detail_progressbar_download);
		yijianBackground = findViewById(R.id.detail_yijian_bg);
		fontProgressLayout = (LinearLayout) findViewById(R.id.detail_ll_font_progressbar);
		fontLayout = (LinearLayout) findViewById(R.id.detail_ll_font);


		// typeId defaults to 0 when the extra is missing, which gives apkDir + "0.apk".
		apkFilePath = StoragePaths.apkDir + typeId + ".apk";
		apkExists = new File(apkFilePath).exists();
		// Started once the paths are known: a thread given zipUrl, a one-shot task after 5000 ms,
		// and a polling thread. Each one receives this activity.
		new Thread(new FontDirTask(this, zipUrl)).start();
		new Timer().schedule(new DetailTickTask(this), 5000L);
		new Thread(new PollRunnable(this)).start();

		installButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		findViewById(R.id.detail_iv_back).setOnClickListener(this);
		findViewById(R.id.detail_iv_share).setOnClickListener(this);

		// showInstallDialog relies on isSamsungDevice, which is filled here.
		DeviceFlags deviceFlags = DeviceInfoHelper.getDeviceFlags(activityContext);
		isSamsungDevice = deviceFlags.isSamsung();
		hasRootAccess = deviceFlags.hasRoot();

	}

	@Override
	protected void onDestroy() {
		isResumed = false;
		// The three observers are registered together, so checking one of them is enough.
		if (downloadObserver != null) {
			getContentResolver().unregisterContentObserver(downloadObserver);
			getContentResolver().unregisterContentObserver(fileObserver);
			getContentResolver().unregisterContentObserver(providerObserver);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		isResumed = false;
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing downloadStarted lets a download be requested again after returning to the page.
		downloadStarted = false;
		isResumed = true;
		// Rebuilt on every resume from the app's files directory, giving "chmod 777 " followed by
		// that directory, "/busybox" and ";".
		chmodCommand = "chmod 777 " + activityContext.getFilesDir() + "/busybox;";

		// Local fonts and apks already on disk show the install button; otherwise the download
		// button shows, labelled with the font size.
		if (isLocalZiti) {
			installButton.setVisibility(View.VISIBLE);
			downloadButton.setVisibility(View.GONE);
			installButton.setText("安装");
		} else if (apkExists) {
			installButton.setVisibility(View.VISIBLE);
			downloadButton.setVisibility(View.GONE);
			installButton.setText("安装");
		} else {
			installButton.setVisibility(View.GONE);
			downloadButton.setVisibility(View.VISIBLE);
			
			downloadButton.setText("下载   " + fontSize);
			
		}

		MobclickAgent.onResume(this);
		// The observers receive change notifications for downloads and files on a Handler created
		// on the main thread. They are registered on the first resume and released in onDestroy.
		if (downloadObserver == null) {
			activityContext.getContentResolver()
					.registerContentObserver(DownloadProvider.downloadUri, true, downloadObserver = new DownloadObserver(this, new Handler()));
			activityContext.getContentResolver().registerContentObserver( DownloadProvider.fileUri, true, fileObserver = new FileObserver(this, new Handler()));

			activityContext.getContentResolver().registerContentObserver( DownloadProviderUri.contentUri, true, providerObserver = new DownloadObserver(this, new Handler()));
		}
		
		PackageManager pm = this.getPackageManager();

		try {
			PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
			if (packageInfo != null) {
				// installState is 1 when the package is installed and 2 otherwise; then the
				// public font directory is made.
				installState = 1;
			} else {
				installState = 2;

				// The public font directory is created on both not-installed paths, whether
				// getPackageInfo returns null or throws.
				File fontDir = Environment.getExternalStoragePublicDirectory(fontDirPath);
				if (!fontDir.exists() || !fontDir.isDirectory()) {
					fontDir.mkdirs();
				}
			}

		} catch (PackageManager.NameNotFoundException e) {
			// getPackageInfo reports a missing package by throwing NameNotFoundException, so this
			// catch is the usual not-installed path.
			installState = 2;
			Environment.getExternalStoragePublicDirectory(fontDirPath).mkdirs();
			e.printStackTrace();
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs whenever focus is gained or lost, and adds a new ScrollCenterListener each time.
		ScrollView scrollView = (ScrollView) findViewById(R.id.detail_scrollview) ;
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollCenterListener(this, scrollView));
		super.onWindowFocusChanged(hasFocus);
	}
	
	
}
