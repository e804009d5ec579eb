/*
 * Shows FontItem entries with name, size and a colored tag chosen by label type, and draws the
 * name in the item's font. Label type 0 clears the tag. Types 1 to 3 set a fixed text and color.
 * Any other value leaves the text and color the recycled row already had. A missing resource stops
 * binding and the row is returned as is; font loading errors are only logged.
 */
package com.nordelix.ziti.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nordelix.ziti.bean.FontItem;
import com.nordelix.ziti.utils.Logger;
import com.nordelix.ziti.view.CustomTextView;

import java.util.ArrayList;

import com.nordelix.ziti.R;

public final class RecommendFontListAdapter extends BaseAdapter {

    private ArrayList items;
    private LayoutInflater inflater;
    /**
     * Kept so label colors can be looked up from resources on each bind.
     */
    private Context context;

    public RecommendFontListAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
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
    	FontListViewHolder holder = null;
    	View row = null;
    	try {
	        if(convertView == null) {
	            holder = new FontListViewHolder();
	            row = inflater.inflate(R.layout.item_tuijianziti_layout, null);
	            holder.name = ((TextView)row.findViewById(R.id.font_name1));
	            holder.size = ((TextView)row.findViewById(R.id.font_size1));
	            holder.label = ((CustomTextView)row.findViewById(R.id.zone_tv_static));
	            row.setTag(holder);
	        } else {
	            holder = (FontListViewHolder)convertView.getTag();
	            row = convertView;
	        }
	        FontItem item = (FontItem) items.get(position);
	        holder.name.setText(item.getName());
	        holder.size.setText(item.getSize());
	        // Type 0 clears the text but keeps the previous color, which does not show while the
	        // text is empty.
	        if(item.getLabelType() == 0) {
	            holder.label.setText("");
	        } else
	        if(item.getLabelType() == 1) {
	            // Type 1 shows NEW in sea green and type 2 shows HOT in red.
	            holder.label.setText("NEW");
	            holder.label.setTextColor(context.getResources().getColor(R.color.seagreen));
	        } else
	        if(item.getLabelType() == 2) {
	            holder.label.setText("HOT");
	            holder.label.setTextColor(context.getResources().getColor(R.color.red));
	        } else
	        if(item.getLabelType() == 3) {
	            // Type 3 shows a fixed escaped text in blue.
	            holder.label.setText("\u9ED8\u8BA4");
	            holder.label.setTextColor(context.getResources().getColor(R.color.blue));
	        }
	        try {
	            // An empty font path resets to the default typeface, so a recycled row does not
	            // keep the previous item's font.
	            if(!TextUtils.isEmpty(item.getFontPath())) {
	                holder.name.setTypeface(Typeface.createFromFile(item.getFontPath()));
	            } else {
	                holder.name.setTypeface(Typeface.DEFAULT);
	            }
	        } catch(Exception exception) {
	        	Logger.logException("typeface",exception);
	            exception.printStackTrace();
	        }
    	} catch (Resources.NotFoundException e) {
    		e.printStackTrace();
    		return row;
    	}
        return row;
    }
}
