/*
 * Writes the files in list order as top-level entries named by their bare names, into a new zip
 * that replaces outFile. Two files with the same name make ZipOutputStream throw a ZipException
 * for the duplicate entry. Nested finally blocks close each input and the archive even when a copy
 * fails.
 */
package com.nordelix.ziti.utils;

import com.nordelix.ziti.data.DiskImageCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 把若干文件（按文件名，不含目录）打包成一个 zip。
 */
public class Zipper {

    public static void zip(ArrayList<File> files, File outFile) throws IOException {
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outFile));
        try {
            for (File file : files) {
                out.putNextEntry(new ZipEntry(file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    DiskImageCache.copy(in, out);
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        } finally {
            out.close();
        }
    }
}
