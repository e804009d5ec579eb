package com.nordelix.ziti;

import android.os.Message;

import com.nordelix.ziti.data.DiskImageCache;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.StoragePaths;
import com.nordelix.ziti.utils.Zipper;

import java.io.File;
import java.util.ArrayList;

final class FontExportTask implements Runnable {

    /**
     * Directory searched for jpg images; the first one found becomes both the preview and the
     * thumbnail.
     */
    private final String sourcePath;
    private ArrayList fontFiles;
    private final String outputDir;
    /**
     * The caller's list; this task only appends to it, so entries from earlier runs stay in it and
     * are zipped too.
     */
    private final ArrayList fileList;
    private final String fontPath;
    /**
     * Its detailActivity handler receives the result code: 17 on success, 3 on any exception.
     */
    final FontInstallTask owner;

    FontExportTask(FontInstallTask fontinstalltask, String s, String s1, ArrayList arraylist, String s2) {
        owner = fontinstalltask;
        sourcePath = s;
        outputDir = s1;
        fileList = arraylist;
        fontPath = s2;
    }

    @Override
    public final void run() {
        try {
            fontFiles = DiskImageCache.listFilesByExtension(sourcePath, "jpg");
            if (fontFiles.size() > 0) {
                // The same source image is copied twice. For fontName "Song" this gives
                // outputDir/Song_preview.jpg and outputDir/Song_thumb.jpg.
                DiskImageCache.copyFile((String) fontFiles.get(0), (new StringBuilder(String.valueOf(outputDir))).append("/").append(DetailActivity.fontName).append("_preview.jpg").toString());
                DiskImageCache.copyFile((String) fontFiles.get(0), (new StringBuilder(String.valueOf(outputDir))).append("/").append(DetailActivity.fontName).append("_thumb.jpg").toString());
                fileList.add(new File((new StringBuilder(String.valueOf(outputDir))).append("/").append(DetailActivity.fontName).append("_preview.jpg").toString()));
                fileList.add(new File((new StringBuilder(String.valueOf(outputDir))).append("/").append(DetailActivity.fontName).append("_thumb.jpg").toString()));
            } else {
                // No jpg in the source: use the bundled image as preview and thumbnail
                DiskImageCache.copyAsset(DetailActivity.activityContext, "miui_img.jpg", (new StringBuilder(String.valueOf(StoragePaths.fontDir))).append("miui_img.jpg").toString());
                // The bundled image is added only when both the font file and the extracted asset
                // exist; otherwise the archive has no images.
                if (new File(fontPath).exists() && new File((new StringBuilder(String.valueOf(StoragePaths.fontDir))).append("miui_img.jpg").toString()).exists()) {
                    DiskImageCache.copyFile((new StringBuilder(String.valueOf(StoragePaths.fontDir))).append("miui_img.jpg").toString(), (new StringBuilder(String.valueOf(outputDir))).append("/").append(DetailActivity.fontName).append("_preview.jpg").toString());
                    DiskImageCache.copyFile((new StringBuilder(String.valueOf(StoragePaths.fontDir))).append("miui_img.jpg").toString(), (new StringBuilder(String.valueOf(outputDir))).append("/").append(DetailActivity.fontName).append("_thumb.jpg").toString());
                    fileList.add(new File((new StringBuilder(String.valueOf(outputDir))).append("/").append(DetailActivity.fontName).append("_preview.jpg").toString()));
                    fileList.add(new File((new StringBuilder(String.valueOf(outputDir))).append("/").append(DetailActivity.fontName).append("_thumb.jpg").toString()));
                }
            }
            fontFiles.isEmpty();
            // With an empty fontPath no .ttf is packed, but the xml and the archive are still
            // produced.
            if (!fontPath.isEmpty()) {
                DiskImageCache.copyFile(fontPath, (new StringBuilder(String.valueOf(outputDir))).append("/").append(DetailActivity.fontName).append(".ttf").toString());
                fileList.add(new File((new StringBuilder(String.valueOf(outputDir))).append("/").append(DetailActivity.fontName).append(".ttf").toString()));
            }
            File file = new File((new StringBuilder(String.valueOf(outputDir))).append("/").append(DetailActivity.fontName).append(".xml").toString());
            // The xml descriptor is always written and added, even when no image or font was
            // added.
            DetailActivity.writeVivoFontXml(file, DetailActivity.fontName);
            fileList.add(file);
            // Pack all collected files into the .txj theme archive
            Zipper.zip(fileList, new File((new StringBuilder(String.valueOf(StoragePaths.rootDir))).append("/字体/").append(DetailActivity.fontName).append(".txj").toString()));
            Message message = new Message();
            message.what = 17;
            owner.detailActivity.handler.sendMessage(message);
        } catch (Exception exception) {
            Logger.logException("vivo", exception);
            owner.detailActivity.handler.sendEmptyMessage(3);
            exception.printStackTrace();
        }
    }
}
