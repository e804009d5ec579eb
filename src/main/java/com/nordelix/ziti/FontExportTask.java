/*
 * Builds a .txj theme archive for the current font. Preview and thumbnail images, the font file
 * and a generated XML descriptor are copied into outputDir, each added to fileList, and then
 * zipped into the root directory's font folder. Every output name comes from the static
 * DetailActivity.fontName. Results go to the owning install task's activity handler: message 17 on
 * success, or an empty message 3 when any exception escapes.
 */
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
     * The directory searched for jpg files that supply the preview and thumbnail.
     */
    private final String sourcePath;
    private ArrayList imageFiles;
    private final String outputDir;
    /**
     * The caller's list, appended to here; it ends up holding every File that goes into the
     * archive.
     */
    private final ArrayList fileList;
    private final String fontPath;
    final FontInstallTask owner;

    FontExportTask(FontInstallTask owner, String sourcePath, String outputDir, ArrayList fileList, String fontPath) {
        this.owner = owner;
        this.sourcePath = sourcePath;
        this.outputDir = outputDir;
        this.fileList = fileList;
        this.fontPath = fontPath;
    }

    @Override
    public final void run() {
        try {
            imageFiles = DiskImageCache.listFilesByExtension(sourcePath, "jpg");
            // Only the first jpg in listing order is used, copied twice under the _preview and
            // _thumb names.
            if (imageFiles.size() > 0) {
                DiskImageCache.copyFile((String) imageFiles.get(0), outputDir + "/" + DetailActivity.fontName + "_preview.jpg");
                DiskImageCache.copyFile((String) imageFiles.get(0), outputDir + "/" + DetailActivity.fontName + "_thumb.jpg");
                fileList.add(new File(outputDir + "/" + DetailActivity.fontName + "_preview.jpg"));
                fileList.add(new File(outputDir + "/" + DetailActivity.fontName + "_thumb.jpg"));
            } else {
                // No jpg in the source: use the bundled image as preview and thumbnail
                DiskImageCache.copyAsset(DetailActivity.activityContext, "miui_img.jpg", StoragePaths.fontDir + "miui_img.jpg");
                // The bundled fallback image is used only when both the font file and the copied
                // asset exist; otherwise the archive gets no images.
                if (new File(fontPath).exists() && new File(StoragePaths.fontDir + "miui_img.jpg").exists()) {
                    DiskImageCache.copyFile(StoragePaths.fontDir + "miui_img.jpg", outputDir + "/" + DetailActivity.fontName + "_preview.jpg");
                    DiskImageCache.copyFile(StoragePaths.fontDir + "miui_img.jpg", outputDir + "/" + DetailActivity.fontName + "_thumb.jpg");
                    fileList.add(new File(outputDir + "/" + DetailActivity.fontName + "_preview.jpg"));
                    fileList.add(new File(outputDir + "/" + DetailActivity.fontName + "_thumb.jpg"));
                }
            }
            imageFiles.isEmpty();
            // An empty fontPath skips the .ttf copy, but the XML and the zip still run.
            if (!fontPath.isEmpty()) {
                DiskImageCache.copyFile(fontPath, outputDir + "/" + DetailActivity.fontName + ".ttf");
                fileList.add(new File(outputDir + "/" + DetailActivity.fontName + ".ttf"));
            }
            File file = new File(outputDir + "/" + DetailActivity.fontName + ".xml");
            // The XML descriptor is always written and added, so the archive has at least this one
            // entry.
            DetailActivity.writeVivoFontXml(file, DetailActivity.fontName);
            fileList.add(file);
            // Pack all collected files into the .txj theme archive
            Zipper.zip(fileList, new File(StoragePaths.rootDir + "/字体/" + DetailActivity.fontName + ".txj"));
            Message message = new Message();
            // Code 17 tells the activity's handler that the export finished; the message carries
            // no payload.
            message.what = 17;
            owner.detailActivity.handler.sendMessage(message);
        } catch (Exception exception) {
            Logger.logException("vivo", exception);
            // On failure, an empty message 3 is sent with no text in obj.
            owner.detailActivity.handler.sendEmptyMessage(3);
            exception.printStackTrace();
        }
    }
}
