package com.nordelix.ziti.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordelix.ziti.bean.FontItem;

import java.util.ArrayList;

import com.nordelix.ziti.R;

/**
 * Rows with a title and an icon resource. Item ids are positions.
 */
public final class LocalAdAdapter extends BaseAdapter {

    private ArrayList items;
    private LayoutInflater inflater;

    public LocalAdAdapter(ArrayList arraylist, Context context) {
    	items = new ArrayList();
        // The empty list is discarded; the caller's list is used as is.
        items = arraylist;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
    	LocalAdViewHolder localAdViewHolder = null;
    	View view1 = null;
    	// A missing resource stops binding. The row is returned with whatever was already set, and
    	// a recycled row keeps its previous icon.
    	try {
		    if (view == null) {
		        localAdViewHolder = new LocalAdViewHolder();
		        view1 = inflater.inflate(R.layout.item_localad_layout, null);
		        localAdViewHolder.image = (ImageView)view1.findViewById(R.id.item_localad_iv);
		        localAdViewHolder.title = (TextView)view1.findViewById(R.id.item_localad_tv);
		        view1.setTag(localAdViewHolder);
		    } else {
		        // Only rows that this adapter inflated are reused, so the tag is always a
		        // LocalAdViewHolder.
		        localAdViewHolder = (LocalAdViewHolder)view.getTag();
		        view1 = view;
		    }
		    FontItem fontitem = (FontItem) items.get(i);
		    localAdViewHolder.title.setText(fontitem.getTitle());
		    // getIconRes must be a drawable resource id.
		    localAdViewHolder.image.setImageResource(fontitem.getIconRes());
    	}catch(Resources.NotFoundException r) {
    		r.printStackTrace();
    		return view1;
    	}
        return view1;
    }
}
