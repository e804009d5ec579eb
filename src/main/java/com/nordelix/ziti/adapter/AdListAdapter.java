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

/**
 * Shows each item's ad image. Item ids are list positions.
 */
public final class AdListAdapter
    extends BaseAdapter
{

    public AdListAdapter(ArrayList arraylist, Context context)
    {
        // Keeps the caller's list reference; later changes show up once the adapter is notified.
        items = arraylist;
        inflater = LayoutInflater.from(context);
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
        AdViewHolder adviewholder;
        if(view == null)
        {
        	adviewholder = new AdViewHolder();
            // Inflated without a parent, so the root layout params of the item layout are not
            // applied.
            view = inflater.inflate(R.layout.item_fragment_tuijian, null);
            adviewholder.image = ((AdjustImageView)view.findViewById(R.id.item_fragment_tuijian_iv));
            view.setTag(adviewholder);
        } else
        {
        	adviewholder = (AdViewHolder)view.getTag();
        }
        FontItem fontitem = (FontItem)items.get(i);
        NativeADDataRef nativeaddataref = fontitem.getAdData();
        // Exposure is reported on every bind of an ad item, including rebinds of a recycled row.
        if(nativeaddataref != null)
        {
            nativeaddataref.onExposured(view);
        }
        if(fontitem.getImage() != null)
        {
        	adviewholder.image.setImageBitmap(fontitem.getImage());
        } else
        {
        	adviewholder.image.setImageResource(R.drawable.jiazai_none);
        }
        return view;
    }

    ArrayList items;
    private LayoutInflater inflater;
}
