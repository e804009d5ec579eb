/*
 * Picks the path by the source's name. A name ending in ".ttf" (any case) is copied as it is.
 * Anything else is opened as a zip, and its ttf and jpg entries are extracted flat into destDir.
 * The result is an absolute ttf path or "", never null.
 */
package com.nordelix.ziti.utils;

import com.nordelix.ziti.data.DiskImageCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 准备要安装的 ttf。字体包是 zip（内含 .ttf 和预览 .jpg）：把这两类文件解压到 destDir；
 * 本地字体（DIY 选中的 .ttf 本身）则直接复制过去。返回 destDir 中 ttf 的路径，没有或失败时返回 ""。
 */
public class SDcardUtils {

    public static String copyFont(String srcFile, String destDir) {
        File src = new File(srcFile);
        new File(destDir).mkdirs();
        try {
            if (src.getName().toLowerCase().endsWith(".ttf")) {
                File dest = new File(destDir, src.getName());
                DiskImageCache.copy(new FileInputStream(src), dest.getPath());
                return dest.getAbsolutePath();
            }
            String ttfPath = "";
            ZipFile zip = new ZipFile(src);
            try {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    // Only the last path segment is kept, so "fonts/a.ttf" lands as destDir/a.ttf,
                    // and two entries with the same base name overwrite each other.
                    String entryName = new File(entry.getName()).getName();
                    String lower = entryName.toLowerCase();
                    boolean ttf = lower.endsWith(".ttf");
                    if (entry.isDirectory() || !(ttf || lower.endsWith(".jpg"))) {
                        continue;
                    }
                    File dest = new File(destDir, entryName);
                    DiskImageCache.copy(zip.getInputStream(entry), dest.getPath());
                    // When there are several ttf entries, all are extracted, but the first one in
                    // zip order is returned.
                    if (ttf && ttfPath.equals("")) {
                        ttfPath = dest.getAbsolutePath();
                    }
                }
            } finally {
                zip.close();
            }
            // A zip holding only jpgs returns "" even though the images were written.
            return ttfPath;
        } catch (IOException e) {
            Logger.logException("copyFont", e);
            return "";
        }
    }
}
