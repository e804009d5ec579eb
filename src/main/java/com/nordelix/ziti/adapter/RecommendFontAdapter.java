/*
 * Lists recommended FontItem entries with name and size, drawing each name in the typeface loaded
 * from the item's font path. Rows are reused through a FontViewHolder tag. Font loading errors are
 * logged under typeface and leave the rest of the row bound.
 */
package com.nordelix.ziti.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.utils.Logger;

import java.util.ArrayList;

import com.nordelix.ziti.R;

public final class RecommendFontAdapter extends BaseAdapter {

    private ArrayList items;
    private LayoutInflater inflater;

    public RecommendFontAdapter(Context context, ArrayList items) {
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
    	FontViewHolder holder;
        // Views are looked up only when a row is first inflated; later binds read them from the
        // holder tag.
        if(convertView == null) {
            holder = new FontViewHolder();
            convertView = inflater.inflate(R.layout.item_tuijianziti_layout, null);
            holder.name = ((TextView)convertView.findViewById(R.id.font_name1));
            holder.size = ((TextView)convertView.findViewById(R.id.font_size1));
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder)convertView.getTag();
        }
        FontItem item = (FontItem) items.get(position);
        holder.name.setText(item.getName());
        holder.size.setText(item.getSize());
        try {
            // With no font path the name is drawn in the default typeface, also on a recycled row.
            if(!TextUtils.isEmpty(item.getFontPath())) {
                // The font file is read from disk on each bind, including when a row scrolls back
                // into view.
                holder.name.setTypeface(Typeface.createFromFile(item.getFontPath()));
            } else {
                holder.name.setTypeface(Typeface.DEFAULT);
            }
        } catch(Exception exception) {
        	// If loading fails, the name keeps whatever typeface the row had before.
        	Logger.logException("typeface",exception);
            exception.printStackTrace();
        }
        return convertView;
    }
}
