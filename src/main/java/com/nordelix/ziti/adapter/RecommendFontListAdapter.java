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

/**
 * Like the plain list adapter, plus a NEW/HOT/default label per row.
 */
public final class RecommendFontListAdapter extends BaseAdapter {

    private ArrayList items;
    private LayoutInflater inflater;
    private Context context;

    public RecommendFontListAdapter(ArrayList arraylist, Context context1) {
    	items = new ArrayList();
        items = arraylist;
        // Kept to resolve label colours in getView.
        context = context1;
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
    	FontListViewHolder localFontViewHolder = null;
    	View view1 = null;
    	try {
	        if(view == null) {
	            localFontViewHolder = new FontListViewHolder();
	            view1 = inflater.inflate(R.layout.item_tuijianziti_layout, null);
	            localFontViewHolder.name = ((TextView)view1.findViewById(R.id.font_name1));
	            localFontViewHolder.size = ((TextView)view1.findViewById(R.id.font_size1));
	            localFontViewHolder.label = ((CustomTextView)view1.findViewById(R.id.zone_tv_static));
	            view1.setTag(localFontViewHolder);
	        } else {
	            localFontViewHolder = (FontListViewHolder)view.getTag();
	            view1 = view;
	        }
	        FontItem fontitem = (FontItem) items.get(i);
	        localFontViewHolder.name.setText(fontitem.getName());
	        localFontViewHolder.size.setText(fontitem.getSize());
	        // Type 0 clears the text but keeps the old colour. Types above 3 leave the label
	        // exactly as the recycled row had it.
	        if(fontitem.getLabelType() == 0) {
	            localFontViewHolder.label.setText("");
	        } else
	        if(fontitem.getLabelType() == 1) {
	            localFontViewHolder.label.setText("NEW");
	            localFontViewHolder.label.setTextColor(context.getResources().getColor(R.color.seagreen));
	        } else
	        if(fontitem.getLabelType() == 2) {
	            localFontViewHolder.label.setText("HOT");
	            localFontViewHolder.label.setTextColor(context.getResources().getColor(R.color.red));
	        } else
	        if(fontitem.getLabelType() == 3) {
	            localFontViewHolder.label.setText("\u9ED8\u8BA4");
	            localFontViewHolder.label.setTextColor(context.getResources().getColor(R.color.blue));
	        }
	        // Typeface errors are caught here, so they never reach the outer catch.
	        try {
	            if(!TextUtils.isEmpty(fontitem.getFontPath())) {
	                localFontViewHolder.name.setTypeface(Typeface.createFromFile(fontitem.getFontPath()));
	            } else {
	                localFontViewHolder.name.setTypeface(Typeface.DEFAULT);
	            }
	        } catch(Exception exception) {
	        	Logger.logException("typeface",exception);
	            exception.printStackTrace();
	        }
    	} catch (Resources.NotFoundException e) {
    		e.printStackTrace();
    		return view1;
    	}
        return view1;
    }
}
