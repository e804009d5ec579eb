/*
 * Runs on a worker thread to install a font file, taking the first matching device-specific path
 * and reporting progress to DetailActivity's handler as Message codes (3 means failure, sometimes
 * with text in obj). The package paths call FontInstaller and poll the shared static
 * DetailActivity.installState until it becomes non-zero. The copy paths copy the file into a
 * hidden folder under StoragePaths.rootDir and hand it to SystemFontReplaceTask or FontExportTask.
 * The root path builds a shell command in the static DetailActivity.chmodCommand, runs it through
 * ShellExecutor, and reboots when it returns 0. Branches that do not return early then send an
 * install report through ApiClient.
 */
package com.nordelix.ziti;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Message;

import com.nordelix.ziti.core.ApiClient;
import com.nordelix.ziti.shell.FontDownloader;
import com.nordelix.ziti.utils.AppConfig;
import com.nordelix.ziti.utils.FontInstaller;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.NameHasher;
import com.nordelix.ziti.utils.SDcardUtils;
import com.nordelix.ziti.utils.ShellExecutor;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;
import java.util.ArrayList;

final class FontInstallTask implements Runnable {

    /**
     * fontPath is the package or font file to install; its last path segment names the copied and
     * hidden files.
     */
    FontInstallTask(DetailActivity activity, String fontPath) {
        detailActivity = activity;
        this.fontPath = fontPath;
    }

    @Override
    public final void run() {
        Message message;
        // Keeps the text after the last slash, so "/x/zhiqufont/a.apk" gives "a.apk"; with no
        // slash, lastIndexOf gives -1, the start index becomes 0 and the whole path is kept.
        String fileName = fontPath.substring(fontPath.lastIndexOf("/") + 1, fontPath.length());
        try {
            // The branches are tested in order and only the first match runs, so a device that
            // passes an earlier test never reaches the root path.
            if (DetailActivity.isSamsungDevice) {
                // 安装字体
                Thread.sleep(3000L);
                // getPackageArchiveInfo returns null for a file it cannot parse; the field read
                // below then throws, and the outer catch sends failure code 3.
                PackageInfo fontPackageInfo = DetailActivity.activityContext.getPackageManager().getPackageArchiveInfo(fontPath, PackageManager.GET_ACTIVITIES);
                DetailActivity.packageName = fontPackageInfo.packageName;
                FontInstaller.install(DetailActivity.activityContext, fontPath);

                // 阻塞监控安装状态
                while (DetailActivity.installState == 0) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        Logger.error("installFont", e);
                        e.printStackTrace();
                    }
                }
                // Only 1 counts as success; any other non-zero state sends failure code 3.
                if (DetailActivity.installState == 1) {
                    message = new Message();
                    message.what = 6;// 安装成功
                    detailActivity.handler.sendMessage(message);
                    Thread.sleep(3000);
                    // The success message has already gone out, so if the wake activity in the
                    // installed package cannot be started, the error is only logged.
                    try {
                        // 尝试直接唤醒字体
                        ComponentName componentName = new ComponentName(DetailActivity.packageName, "com.monotype.android.font.service.WakeActivity");
                        Intent wakeIntent = new Intent().setComponent(componentName);
                        DetailActivity.activityContext.startActivity(wakeIntent);
                    } catch (Exception e) {
                        Logger.error("chajian_install", e);
                        e.printStackTrace();
                    }
                } else {
                    message = new Message();
                    message.what = 3;// 安装失败
                    detailActivity.handler.sendMessage(message);
                }
            } else if ((Build.BRAND.equals("Huawei")) && (new File("/data/skin/fonts").exists()) && (!AppConfig.hasRoot)) {
                // For example, with rootDir "/r" and a hash "h", the folder is "/r/zhiqufont/.h";
                // the leading dot marks it as a hidden directory.
                String targetPath = StoragePaths.rootDir + "/zhiqufont/." + NameHasher.hash(fileName);
                new File(targetPath).mkdirs();

                // A local font is copied from its own path; otherwise the downloaded copy is read
                // from the zhiqufont folder by file name.
                if (DetailActivity.isLocalZiti) {
                    SDcardUtils.copyFont(DetailActivity.localApkPath, targetPath);
                } else {
                    SDcardUtils.copyFont(StoragePaths.rootDir + "/zhiqufont/" + fileName, targetPath);
                }
                // The replacement continues on a new thread, and the return skips the usage report
                // at the end of run.
                new Thread(new SystemFontReplaceTask(this, targetPath)).start();
                return;
            } // OPPO
            else if ((DetailActivity.deviceBrand.toLowerCase().equals("oppo")) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)) { // OPPO
                installFontPackage(fontPath);
            } else if (Build.BRAND.equalsIgnoreCase("vivo") && Build.MODEL.contains("vivo") && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) && (new File(StoragePaths.rootDir + "/字体").exists())
                    && (!AppConfig.hasRoot)) {
                String targetPath = StoragePaths.rootDir + "/zhiqufont/." + NameHasher.hash(fileName);
                // A second hidden folder for the same hash sits under ".vivo", and it is passed to
                // the export task together with the first folder.
                String vivoPath = StoragePaths.rootDir + "/zhiqufont/.vivo/" + NameHasher.hash(fileName);
                new File(targetPath).mkdirs();
                new File(vivoPath).mkdirs();
                String tempPath;
                if (DetailActivity.isLocalZiti) {
                    tempPath = SDcardUtils.copyFont(DetailActivity.localApkPath, targetPath);
                } else {
                    tempPath = SDcardUtils.copyFont(StoragePaths.rootDir + "/zhiqufont/" + fileName, targetPath);
                }
                // An empty list is passed to FontExportTask together with the copied file's path;
                // this branch then returns without sending the report.
                ArrayList fileList = new ArrayList<>();
                new Thread(new FontExportTask(this, targetPath, vivoPath, fileList, tempPath)).start();
                return;
            } else if (!AppConfig.hasRoot) { // 非ROOT
                message = new Message();
                message.what = 13;
                detailActivity.handler.sendMessage(message);
                return;
            } else { // ROOT
                // The hidden folder is created only if it is missing, so copyFont has a
                // destination directory.
                if (!new File(StoragePaths.rootDir + "/zhiqufont/." + NameHasher.hash(fileName)).exists())
                    new File(StoragePaths.rootDir + "/zhiqufont/." + NameHasher.hash(fileName)).mkdirs();

                String tempPath;
                if (DetailActivity.isLocalZiti) {
                    tempPath = SDcardUtils.copyFont(DetailActivity.localApkPath, StoragePaths.rootDir + "/zhiqufont/." + NameHasher.hash(fileName));
                } else {
                    tempPath = SDcardUtils.copyFont(StoragePaths.rootDir + "/zhiqufont/" + fileName, StoragePaths.rootDir + "/zhiqufont/." + NameHasher.hash(fileName));
                }

                // An empty result from copyFont is treated as a damaged font: code 3 is sent with
                // a message to delete and download again, and no shell command runs.
                if (!tempPath.equals("")) {
                    // ROOT方案
                    AppConfig.installTool("busybox", DetailActivity.activityContext);
                    // The copied path is quoted so the shell reads it as one word even if it
                    // contains spaces or quotes.
                    String quotedPath = shellQuote(tempPath);
                    try {
                        // When FontDownloader reports the font as installed, the commands are
                        // added to the shared static chmodCommand; otherwise a local command
                        // string is built that also first sets busybox to mode 777.
                        if (FontDownloader.isInstalled(DetailActivity.fontName)) {
                            new File(StoragePaths.rootDir + "/zhiqufont/." + NameHasher.hash(fileName)).mkdirs();
                            if (DetailActivity.deviceModel.startsWith("Lenovo") | Build.BRAND.equals("Lenovo")) {
                                // 联想ROOT方案
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                    // Each command set follows the same order: remount /system
                                    // read-write with both busybox and plain mount, clear the
                                    // immutable flag with chattr -i, overwrite the target files
                                    // with cat, then set them to mode 644.
                                    DetailActivity.chmodCommand += DetailActivity.activityContext.getFilesDir() + "/busybox mount -o remount rw /system; mount -o remount rw /system;";
                                    DetailActivity.chmodCommand += DetailActivity.activityContext.getFilesDir() + "/busybox chattr -i /system/fonts/*;";
                                    DetailActivity.chmodCommand += "cat " + quotedPath + " > /system/fonts/FangZhengLTH.ttf;";
                                    DetailActivity.chmodCommand += "cat " + quotedPath + " > /system/fonts/DroidSansFallback.ttf;";
                                    DetailActivity.chmodCommand += "chmod 644 /system/fonts/FangZhengLTH.ttf;";
                                    DetailActivity.chmodCommand += "chmod 644 /system/fonts/DroidSansFallback.ttf;";
                                    // The shell result is stored in the shared lastStatus, and the
                                    // success check below reads it from there.
                                    DetailActivity.lastStatus = ShellExecutor.execute(DetailActivity.chmodCommand);
                                } else {
                                    DetailActivity.chmodCommand += DetailActivity.activityContext.getFilesDir() + "/busybox mount -o remount rw /system; mount -o remount rw /system;";
                                    DetailActivity.chmodCommand += DetailActivity.activityContext.getFilesDir() + "/busybox chattr -i /system/fonts/*;";
                                    DetailActivity.chmodCommand += "cat " + quotedPath + " > /system/fonts/FangZhengLTH.ttf;";
                                    DetailActivity.chmodCommand += "cat " + quotedPath + " > /system/fonts/DroidSansFallback.ttf;";
                                    DetailActivity.chmodCommand += "chmod 644 /system/fonts/DroidSansFallback.ttf;";
                                    DetailActivity.chmodCommand += "chmod 644 /system/fonts/FangZhengLTH.ttf;";
                                    DetailActivity.lastStatus = ShellExecutor.execute(DetailActivity.chmodCommand);
                                }
                            } else if (Build.BRAND.equalsIgnoreCase("vivo")) {
                                // VIVO ROOT方案
                                DetailActivity.chmodCommand += DetailActivity.activityContext.getFilesDir() + "/busybox mount -o remount rw /system; mount -o remount rw /system;";
                                DetailActivity.chmodCommand += DetailActivity.activityContext.getFilesDir() + "/busybox chattr -i /system/fonts/*;";
                                DetailActivity.chmodCommand += "cat " + quotedPath + " > /system/fonts/DroidSansFallback.ttf;";
                                DetailActivity.chmodCommand += "chmod 644 /system/fonts/DroidSansFallback.ttf;";
                                DetailActivity.lastStatus = ShellExecutor.execute(DetailActivity.chmodCommand);
                            } else {
                                Logger.log("ROOT", "ROOT方案");
                                DetailActivity.chmodCommand += DetailActivity.activityContext.getFilesDir() + "/busybox mount -o remount rw /system;" + "mount -o remount rw /system;";
                                DetailActivity.chmodCommand += DetailActivity.activityContext.getFilesDir() + "/busybox chattr -i /system/fonts/DroidSansFallback.ttf;";
                                DetailActivity.chmodCommand += DetailActivity.activityContext.getFilesDir() + "/busybox chattr -i /system/fonts/hifont.ttf;";
                                // For this brand, model and API level, only the NotoSansHans file
                                // is overwritten; every other device here gets five font files
                                // replaced.
                                if (Build.BRAND.equals("google") && Build.MODEL.contains("Nexus") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    DetailActivity.chmodCommand += "cat " + quotedPath + " > /system/fonts/NotoSansHans-Regular.otf;";
                                    DetailActivity.chmodCommand += "chmod 644 /system/fonts/NotoSansHans-Regular.otf;";
                                } else {
                                    // The two sync calls flush the first write to storage before
                                    // the other copies are made.
                                    DetailActivity.chmodCommand += "cat " + quotedPath + " > /system/fonts/DroidSansFallback.ttf;sync;sync;";
                                    DetailActivity.chmodCommand += "cat " + quotedPath + " > /system/fonts/MTLmr3m.ttf;";
                                    DetailActivity.chmodCommand += "cat " + quotedPath + " > /system/fonts/DroidSans.ttf;";
                                    DetailActivity.chmodCommand += "cat " + quotedPath + " > /system/fonts/Roboto-Regular.ttf;";
                                    DetailActivity.chmodCommand += "cat " + quotedPath + " > /system/fonts/hifont.ttf;";
                                    DetailActivity.chmodCommand += "chmod 644 /system/fonts/DroidSansFallback.ttf;";
                                    DetailActivity.chmodCommand += "chmod 644 /system/fonts/Roboto-Regular.ttf;";
                                    DetailActivity.chmodCommand += "chmod 644 /system/fonts/DroidSans.ttf;";
                                    DetailActivity.chmodCommand += "chmod 644 /system/fonts/hifont.ttf;";
                                    DetailActivity.chmodCommand += "chmod 644 /system/fonts/MTLmr3m.ttf;";
                                }
                                // Nanum 韩语字体
                                if (new File("/system/fonts/NanumGothic.ttf").exists()) {
                                    DetailActivity.chmodCommand += "chmod 644 /system/fonts/NanumGothic.ttf;";
                                }

                                DetailActivity.lastStatus = ShellExecutor.execute(DetailActivity.chmodCommand);
                            }
                        } else {
                            new File(StoragePaths.rootDir + "/zhiqufont/." + NameHasher.hash(fileName)).mkdirs();
                            if (DetailActivity.deviceModel.startsWith("Lenovo")) {
                                String command = "chmod 777 " + DetailActivity.activityContext.getFilesDir() + "/busybox;";
                                command += DetailActivity.activityContext.getFilesDir() + "/busybox mount -o remount rw /system; mount -o remount rw /system;";
                                command += DetailActivity.activityContext.getFilesDir() + "/busybox chattr -i /system/fonts/*;";
                                command += "cat " + quotedPath + " > /system/fonts/Roboto-Regular.ttf;";
                                DetailActivity.lastStatus = ShellExecutor.execute(command + "chmod 644 /system/fonts/Roboto-Regular.ttf;");
                            } else {
                                String command = "chmod 777 " + DetailActivity.activityContext.getFilesDir() + "/busybox;";
                                command += DetailActivity.activityContext.getFilesDir() + "/busybox mount -o remount rw /system; mount -o remount rw /system;";
                                command += DetailActivity.activityContext.getFilesDir() + "/busybox chattr -i /system/fonts/*;";
                                command += "cat " + quotedPath + " > /system/fonts/DroidSans.ttf;";
                                command += "cat " + quotedPath + " > /system/fonts/Roboto-Regular.ttf;";
                                command += "chmod 644 /system/fonts/DroidSans.ttf;";
                                DetailActivity.lastStatus = ShellExecutor.execute(command + "chmod 644 /system/fonts/Roboto-Regular.ttf;");
                            }
                        }
                    } catch (Exception e) {
                        message = new Message();
                        message.what = 3;// 安装失败
                        message.obj = "替换失败";
                        detailActivity.handler.sendMessage(message);
                        e.printStackTrace();
                    }
                    Logger.log("ROOT_CODE", DetailActivity.lastStatus);
                    // Exit status 0 sends code 8, waits 6 seconds, then runs reboot through
                    // ShellExecutor; any other value is logged and sends code 3.
                    if (DetailActivity.lastStatus == 0) {
                        message = new Message();
                        message.what = 8;// 安装成功
                        detailActivity.handler.sendMessage(message);
                        // 睡眠6s后启动重启
                        Thread.sleep(6000);
                        Logger.log("reboot", "reboot");
                        ShellExecutor.execute("reboot");
                    } else if (DetailActivity.lastStatus != 0) {
                        Logger.log("code", DetailActivity.lastStatus);
                        message = new Message();
                        message.what = 3;// 安装失败
                        detailActivity.handler.sendMessage(message);
                    }
                } else {
                    message = new Message();
                    message.what = 3;// 安装失败
                    message.obj = "字体损坏，请删除重新下载";
                    detailActivity.handler.sendMessage(message);
                }
            }

            // The report sends event 3 and the zip URL; its errors are caught here so they do not
            // reach the outer catch and send a failure message.
            try {
                // 上报安装
                ApiClient api = new ApiClient(DetailActivity.activityContext);
                api.report(3, 0L, 0L, 0L, DetailActivity.zipUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Logger.error("install_font", e);
            e.printStackTrace();
            detailActivity.handler.sendEmptyMessage(3);
        }
    }

    /**
     * Follows the same steps as the first branch, except that it sends code 10 before starting,
     * code 11 on success, and a text about the cancelled install on failure; an interrupt during
     * the sleeps is thrown up to run's outer catch.
     */
    private void installFontPackage(String packagePath) throws InterruptedException {
        Message message = new Message();
        message.what = 10;
        detailActivity.handler.sendMessage(message);
        Thread.sleep(3000L);
        PackageInfo fontPackageInfo = DetailActivity.activityContext.getPackageManager().getPackageArchiveInfo(packagePath, PackageManager.GET_ACTIVITIES);
        DetailActivity.packageName = fontPackageInfo.packageName;
        FontInstaller.install(DetailActivity.activityContext, packagePath);

        // 阻塞监控安装状态
        while (DetailActivity.installState == 0) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                Logger.error("oppo", e);
                e.printStackTrace();
            }
        }
        if (DetailActivity.installState == 1) {
            message = new Message();
            message.what = 11;// 安装成功
            detailActivity.handler.sendMessage(message);
            Thread.sleep(3000);
            try {
                // 尝试直接唤醒字体
                ComponentName componentName = new ComponentName(DetailActivity.packageName, "com.monotype.android.font.service.WakeActivity");
                Intent wakeIntent = new Intent().setComponent(componentName);
                DetailActivity.activityContext.startActivity(wakeIntent);
            } catch (Exception e) {
                Logger.error("oppo", e);
                e.printStackTrace();
            }
        } else {
            message = new Message();
            message.what = 3;// 安装失败
            message.obj = "安装失败，您选择了取消安装";
            detailActivity.handler.sendMessage(message);
        }

    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
     * quote, reopen), so a'b becomes 'a'\''b'.
     */
    private static String shellQuote(String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    final DetailActivity detailActivity;
    private final String fontPath;
}
