/*
 * Binds DownloadTask entries to rows of downloaded or downloading fonts. Each row shows the name,
 * then either a percentage while a progress string is present or the size otherwise, plus a source
 * row when the task has a source. The name is drawn in its own font when the file exists. That
 * file is named by the hash of a value read from default shared preferences under the task name
 * plus ttf1. Otherwise the name falls back to DroidSans from the system font folder. Rows are
 * reused through a LocalFontViewHolder tag.
 */
package com.nordelix.ziti.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordelix.ziti.bean.DownloadTask;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.utils.NameHasher;
import com.nordelix.ziti.utils.StoragePaths;
import com.nordelix.ziti.view.CustomTextView;

import java.io.File;
import java.util.ArrayList;

import com.nordelix.ziti.R;

public final class LocalFontAdapter
    extends BaseAdapter
{

    /**
     * Replaces the backing list without notifying the view; call notifyDataSetChanged afterwards.
     */
    public final void setItems(ArrayList items)
    {
        this.items = items;
    }

    public LocalFontAdapter(Context context, ArrayList items)
    {
        inflater = LayoutInflater.from(context);
        // Default shared preferences, read on each bind to find a task's font URL.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.items = items;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	LocalFontViewHolder holder;
        // Only new rows inflate and look up views; recycled rows reuse the holder stored in their
        // tag.
        if(convertView == null)
        {
            holder = new LocalFontViewHolder();
            convertView = inflater.inflate(R.layout.item_locallist_layout, null);
            holder.divider = convertView.findViewById(R.id.dev);
            holder.name = ((TextView)convertView.findViewById(R.id.font_name));
            holder.size = ((TextView)convertView.findViewById(R.id.font_size));
            holder.progress = ((TextView)convertView.findViewById(R.id.font_progress));
            holder.sourceLayout = ((LinearLayout)convertView.findViewById(R.id.local_lv_come));
            holder.sourceName = ((CustomTextView)convertView.findViewById(R.id.come_from_ctv));
            holder.sourceIcon = ((ImageView)convertView.findViewById(R.id.come_from_iv));
            convertView.setTag(holder);
        } else
        {
            holder = (LocalFontViewHolder)convertView.getTag();
        }
        // The divider is always hidden.
        holder.divider.setVisibility(View.GONE);
        holder.name.setText(((DownloadTask)items.get(position)).getName());
        // Example: progress "42" shows "42%" and hides the size, while a null or empty progress
        // shows the size. Both visibilities are set every time because rows are recycled.
        if(!TextUtils.isEmpty(((DownloadTask)items.get(position)).getProgress()))
        {
            holder.size.setVisibility(View.GONE);
            holder.progress.setVisibility(View.VISIBLE);
            holder.progress.setText(((DownloadTask)items.get(position)).getProgress() + "%");
        } else
        {
            holder.size.setVisibility(View.VISIBLE);
            holder.progress.setVisibility(View.GONE);
            holder.size.setText(((DownloadTask)items.get(position)).getSize());
        }
        DownloadTask task = (DownloadTask)items.get(position);
        // Example: a task named Kai reads the key Kaittf1; the stored value is hashed and appended
        // to fontDir.
        String fontPath = StoragePaths.fontDir + NameHasher.hash(prefs.getString(task.getName() + "ttf1", ""));
        try
        {
            // If neither path exists, the typeface is not touched, so a recycled row keeps the
            // font it had.
            if((new File(fontPath)).exists())
            {
                holder.name.setTypeface(Typeface.createFromFile(fontPath));
            } else
            if((new File(StoragePaths.systemFontDir)).exists())
            {
                // Only the folder is checked, not DroidSans.ttf itself; a file that fails to load
                // ends in the catch below.
                holder.name.setTypeface(Typeface.createFromFile(StoragePaths.systemFontDir + "DroidSans.ttf"));
            }
        }
        catch(Exception exception)
        {
        	// Font loading errors are logged under typeface, and the rest of the row is still
        	// bound.
        	Logger.logException("typeface",exception);
            exception.printStackTrace();
        }
        // SOURCE_NONE hides the whole "come from" row; any other type shows name and icon.
        if(task.getSourceType() != DownloadTask.SOURCE_NONE)
        {
            holder.sourceLayout.setVisibility(View.VISIBLE);
            holder.sourceName.setText(task.getSourceName());
            holder.sourceIcon.setBackgroundResource(task.getSourceIcon());
        } else
        {
            holder.sourceLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Package-visible and held by reference, so setItems and outside changes both take effect at
     * the next refresh.
     */
    ArrayList items;
    private LayoutInflater inflater;
    private SharedPreferences prefs;
}
