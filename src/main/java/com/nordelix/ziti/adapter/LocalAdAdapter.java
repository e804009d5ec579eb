/*
 * Shows FontItem entries as rows with a title and an icon resource, reusing inflated rows through
 * a LocalAdViewHolder tag. A Resources.NotFoundException during binding does not escape; it is
 * printed and the row is returned as bound so far.
 */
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

public final class LocalAdAdapter extends BaseAdapter {

    private ArrayList items;
    private LayoutInflater inflater;

    public LocalAdAdapter(ArrayList items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	// Stays null until the branch below sets it. If inflate throws, the catch returns null.
    	LocalAdViewHolder holder = null;
    	View row = null;
    	try {
		    if (convertView == null) {
		        holder = new LocalAdViewHolder();
		        row = inflater.inflate(R.layout.item_localad_layout, null);
		        holder.image = (ImageView)row.findViewById(R.id.item_localad_iv);
		        holder.title = (TextView)row.findViewById(R.id.item_localad_tv);
		        row.setTag(holder);
		    } else {
		        holder = (LocalAdViewHolder)convertView.getTag();
		        row = convertView;
		    }
		    FontItem item = (FontItem) items.get(position);
		    holder.title.setText(item.getTitle());
		    // getIconRes must be a drawable resource id.
		    holder.image.setImageResource(item.getIconRes());
    	}catch(Resources.NotFoundException e) {
    		e.printStackTrace();
    		return row;
    	}
        return row;
    }
}
