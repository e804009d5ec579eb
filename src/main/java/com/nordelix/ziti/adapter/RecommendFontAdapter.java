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

/**
 * Font rows showing each name in its own typeface. Item ids are positions.
 */
public final class RecommendFontAdapter extends BaseAdapter {

    private ArrayList items;
    private LayoutInflater inflater;

    public RecommendFontAdapter(Context context, ArrayList arraylist) {
        items = new ArrayList();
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
    	FontViewHolder localFontViewHolder;
        if(view == null) {
            localFontViewHolder = new FontViewHolder();
            view = inflater.inflate(R.layout.item_tuijianziti_layout, null);
            localFontViewHolder.name = ((TextView)view.findViewById(R.id.font_name1));
            localFontViewHolder.size = ((TextView)view.findViewById(R.id.font_size1));
            view.setTag(localFontViewHolder);
        } else {
            localFontViewHolder = (FontViewHolder)view.getTag();
        }
        // Name and size are set on every bind, so recycled rows never show old text.
        FontItem fontitem = (FontItem) items.get(i);
        localFontViewHolder.name.setText(fontitem.getName());
        localFontViewHolder.size.setText(fontitem.getSize());
        try {
            // With no font path the name is drawn in the default typeface, also on a recycled row.
            if(!TextUtils.isEmpty(fontitem.getFontPath())) {
                localFontViewHolder.name.setTypeface(Typeface.createFromFile(fontitem.getFontPath()));
            } else {
                localFontViewHolder.name.setTypeface(Typeface.DEFAULT);
            }
        } catch(Exception exception) {
        	Logger.logException("typeface",exception);
            exception.printStackTrace();
        }
        return view;
    }
}
