/*
 * File helpers. get maps a URL to a file in StoragePaths.cacheDir through NameHasher.hash,
 * downloads that file only when it is absent, and decodes it on every call. The copy methods write
 * a stream, file or asset to a destination path and create its folder first. copyFile and
 * copyAsset log IO errors and return normally, while both copy overloads pass the errors on.
 */
package com.nordelix.ziti.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nordelix.ziti.net.NetworkUtils;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.NameHasher;
import com.nordelix.ziti.utils.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** Images cached as files under StoragePaths.cacheDir, plus the file copies the install routes use. */
public class DiskImageCache {

    /** The image at url, from its cache file; the file is downloaded first when missing. */
    public static Bitmap get(String url) {
        File file = new File(StoragePaths.cacheDir, NameHasher.hash(url));
        // An existing file is reused without any network access.
        if (!file.exists()) {
            if (!NetworkUtils.download(url, file)) {
                return null;
            }
        }
        // decodeFile returns null when the file is not a decodable image.
        return BitmapFactory.decodeFile(file.getPath());
    }

    /** Paths of the files in dir whose name ends with "." + ext. */
    public static ArrayList listFilesByExtension(String dir, String ext) {
        ArrayList<String> found = new ArrayList<String>();
        // listFiles returns null for a missing or unreadable folder, and the loop then yields an
        // empty list.
        File[] files = new File(dir).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // Subfolders are skipped, and the search does not go into them.
            if (files[i].isFile() && files[i].getName().toLowerCase().endsWith("." + ext)) {
                found.add(files[i].getPath());
            }
        }
        return found;
    }

    public static void copyFile(String src, String dst) {
        try {
            // If src cannot be opened, nothing is created at dst.
            copy(new FileInputStream(src), dst);
        } catch (IOException e) {
            Logger.logException("copyFile", e);
        }
    }

    public static void copyAsset(Context context, String assetName, String dst) {
        try {
            copy(context.getAssets().open(assetName), dst);
        } catch (IOException e) {
            Logger.logException("copyAsset", e);
        }
    }

    /** Copies in to the file dst (making its folder) and closes in. */
    public static void copy(InputStream in, String dst) throws IOException {
        try {
            File file = new File(dst);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            // FileOutputStream truncates an existing dst before the copy starts.
            OutputStream out = new FileOutputStream(file);
            try {
                copy(in, out);
            } finally {
                out.close();
            }
        } finally {
            // The outer finally closes in even when creating dst fails.
            in.close();
        }
    }

    /** Copies the rest of in to out. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // The loop runs to the end of the stream and leaves both streams open for the caller.
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
