/*
 * Supplies FontItem entries to a list view, showing each item's bitmap in a recycled row. When an
 * item carries native ad data, the row is reported to the ad SDK as exposed on each bind. Rows are
 * inflated once and keep an AdViewHolder as their view tag.
 */
package com.nordelix.ziti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.view.AdjustImageView;

import java.util.ArrayList;

import com.nordelix.ziti.R;

public final class AdListAdapter
    extends BaseAdapter
{

    public AdListAdapter(ArrayList items, Context context)
    {
        this.items = items;
        inflater = LayoutInflater.from(context);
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
        AdViewHolder holder;
        // Only a newly inflated row gets a holder. Recycled rows fetch it from their tag, so
        // nothing else may replace that tag.
        if(convertView == null)
        {
        	holder = new AdViewHolder();
            convertView = inflater.inflate(R.layout.item_fragment_tuijian, null);
            holder.image = ((AdjustImageView)convertView.findViewById(R.id.item_fragment_tuijian_iv));
            convertView.setTag(holder);
        } else
        {
        	holder = (AdViewHolder)convertView.getTag();
        }
        FontItem item = (FontItem)items.get(position);
        NativeADDataRef adData = item.getAdData();
        if(adData != null)
        {
            // This runs on every bind, including rebinding a recycled row while scrolling, so one
            // item can be reported several times.
            adData.onExposured(convertView);
        }
        if(item.getImage() != null)
        {
        	holder.image.setImageBitmap(item.getImage());
        } else
        {
        	// The placeholder is set explicitly so a recycled row does not keep the previous
        	// item's bitmap.
        	holder.image.setImageResource(R.drawable.jiazai_none);
        }
        return convertView;
    }

    /**
     * Held by reference; after changes to it, notifyDataSetChanged must be called for the list to
     * refresh.
     */
    ArrayList items;
    private LayoutInflater inflater;
}
