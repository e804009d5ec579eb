/*
 * Loads one image off the UI thread and shows it in the zone activity's description image.
 * doInBackground hands its String params to loadBitmap, which checks the memory cache before the
 * disk cache, and onPostExecute sets the result on the UI thread.
 */
package com.nordelix.ziti;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.nordelix.ziti.data.DiskImageCache;
import com.nordelix.ziti.core.MemoryImageCache;

final class BitmapLoadTask extends AsyncTask
{
    private String path;
    final ZoneActivity activity;

    BitmapLoadTask(ZoneActivity activity)
    {
        super();
        this.activity = activity;
    }

    private Bitmap loadBitmap(String paths[])
    {
        Bitmap bitmap = null;
        try
        {
            path = paths[0];
            if(!TextUtils.isEmpty(path)) {
                bitmap = MemoryImageCache.getInstance().get(path);
                if (bitmap == null) {
                    bitmap = DiskImageCache.get(path);
                }
            }
        }
        catch (Exception exception)
        {
            // Any exception, including one from an empty params array, is printed and yields null,
            // so onPostExecute leaves the image unchanged.
            exception.printStackTrace();
        }
        return bitmap;
    }

    protected final Object doInBackground(Object params[])
    {
        return loadBitmap((String[])params);
    }

    protected final void onPostExecute(Object obj)
    {
        Bitmap bitmap = (Bitmap)obj;
        if(bitmap != null)
        {
            activity.descriptionImage.setImageBitmap(bitmap);
        }
    }
}
