package com.nordelix.ziti.utils;

import android.os.Environment;
import android.provider.MediaStore;

/**
 * 应用在存储卡上用到的目录。rootDir 是存储卡根目录（末尾无 '/'），其余目录都以 '/' 结尾。
 */
public class StoragePaths {
    /** 存储卡根目录 */
    public static String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    /** 应用目录 */
    public static String ROOT_DIR = rootDir + "/zhiqufont/";
    /** 字体包（id.apk）所在目录 */
    public static String apkDir = ROOT_DIR;
    /** 图片缓存 */
    public static String cacheDir = ROOT_DIR + ".cache/";
    /** 预览用 ttf 与默认字体 DroidSans.ttf */
    public static String fontDir = ROOT_DIR + ".fonts/";
    /** 系统字体目录 */
    public static String systemFontDir = "/system/fonts/";
    /** 下载的应用安装包 */
    public static String downloadDir = ROOT_DIR + "apps/";
    /** 推送通知用的图片 */
    public static String imageDir = ROOT_DIR + ".push/";
    /** 让图库忽略推送图片的标记文件 */
    public static String markerFile = imageDir + MediaStore.MEDIA_IGNORE_FILENAME;
}
