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
     * Only swaps the reference; the caller must notify the adapter to redraw.
     */
    public final void setItems(ArrayList arraylist)
    {
        items = arraylist;
    }

    public LocalFontAdapter(Context context, ArrayList arraylist)
    {
        items = new ArrayList();
        inflater = LayoutInflater.from(context);
        // Holds the stored font path for each download name, read in getView.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        items = arraylist;
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
    	LocalFontViewHolder holder;
        if(view == null)
        {
            holder = new LocalFontViewHolder();
            view = inflater.inflate(R.layout.item_locallist_layout, null);
            holder.divider = ((View)view.findViewById(R.id.dev));
            holder.name = ((TextView)view.findViewById(R.id.font_name));
            holder.size = ((TextView)view.findViewById(R.id.font_size));
            holder.progress = ((TextView)view.findViewById(R.id.font_progress));
            holder.sourceLayout = ((LinearLayout)view.findViewById(R.id.local_lv_come));
            holder.sourceName = ((CustomTextView)view.findViewById(R.id.come_from_ctv));
            holder.sourceIcon = ((ImageView)view.findViewById(R.id.come_from_iv));
            view.setTag(holder);
        } else
        {
            holder = (LocalFontViewHolder)view.getTag();
        }
        // 8 is View.GONE and 0 is View.VISIBLE. The divider is always hidden.
        holder.divider.setVisibility(8);
        holder.name.setText(((DownloadTask)items.get(i)).getName());
        // A non-empty progress hides the size. Progress "42" shows as "42%".
        if(!TextUtils.isEmpty(((DownloadTask)items.get(i)).getProgress()))
        {
            holder.size.setVisibility(8);
            holder.progress.setVisibility(0);
            holder.progress.setText((new StringBuilder(String.valueOf(((DownloadTask)items.get(i)).getProgress()))).append("%").toString());
        } else
        {
            holder.size.setVisibility(0);
            holder.progress.setVisibility(8);
            holder.size.setText(((DownloadTask)items.get(i)).getSize());
        }
        DownloadTask downloadtask = (DownloadTask)items.get(i);
        // The preference key is name + "ttf1", so name "Song" reads key "Songttf1". The stored
        // text is hashed to get a file name under fontDir.
        String s = (new StringBuilder(String.valueOf(StoragePaths.fontDir))).append(NameHasher.hash(prefs.getString((new StringBuilder(String.valueOf(downloadtask.getName()))).append("ttf1").toString(), ""))).toString();
        try
        {
            // When neither branch runs, the name keeps its current typeface. On a recycled row
            // that is the previous item's typeface.
            if((new File(s)).exists())
            {
                holder.name.setTypeface(Typeface.createFromFile(s));
            } else
            if((new File(StoragePaths.systemFontDir)).exists())
            {
                holder.name.setTypeface(Typeface.createFromFile((new StringBuilder(String.valueOf(StoragePaths.systemFontDir))).append("DroidSans.ttf").toString()));
            }
        }
        catch(Exception exception)
        {
        	Logger.logException("typeface",exception);
            exception.printStackTrace();
        }
        // Source type 2 hides the whole "come from" row; any other type shows name and icon.
        if(downloadtask.getSourceType() != 2)
        {
            holder.sourceLayout.setVisibility(0);
            holder.sourceName.setText(downloadtask.getSourceName());
            holder.sourceIcon.setBackgroundResource(downloadtask.getSourceIcon());
        } else
        {
            holder.sourceLayout.setVisibility(8);
        }
        return view;
    }

    ArrayList items;
    private LayoutInflater inflater;
    private SharedPreferences prefs;
}
