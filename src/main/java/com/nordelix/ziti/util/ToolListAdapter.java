/*
 * Binds a raw list of AppEntry items to item_tools rows; the list is shared through getItems,
 * whose callers change it and then call notifyDataSetChanged. Each row's button decides at tap
 * time whether the package is installed, launching it if so and otherwise opening a market search
 * for the package name.
 */
package com.nordelix.ziti.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordelix.ziti.R;
import com.nordelix.ziti.core.AppEntry;
import com.nordelix.ziti.utils.Logger;

import java.util.ArrayList;

/**
 * The "maybe you like" rows: icon, name and description of each AppEntry, and a 下载 button that
 * opens the app when it is installed, otherwise its market page.
 */
public class ToolListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Untyped, but getView casts each element to AppEntry, so any other element throws a
     * ClassCastException when its row is shown.
     */
    private final ArrayList items;
    private final LayoutInflater inflater;

    public ToolListAdapter(Context context, ArrayList list) {
        this.context = context;
        this.items = list;
        this.inflater = LayoutInflater.from(context);
    }

    /** The adapter's own list; callers add AppEntry rows to it and then notify. */
    public ArrayList getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows are reused; every field and the click listener are overwritten below, so
        // nothing from a previous entry survives.
        if (view == null) {
            view = inflater.inflate(R.layout.item_tools, parent, false);
        }
        final AppEntry entry = (AppEntry) items.get(position);
        ((ImageView) view.findViewById(R.id.tools_item_icon)).setImageDrawable(entry.getIcon());
        ((TextView) view.findViewById(R.id.tools_item_name)).setText(entry.getName());
        ((TextView) view.findViewById(R.id.tools_item_title)).setText(entry.getDescription());
        view.findViewById(R.id.tools_item_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(entry.getPackageName());
            }
        });
        return view;
    }

    private void open(String packageName) {
        // getLaunchIntentForPackage returns null when the app is not installed or has no launcher
        // activity, which falls back to the market search.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:" + packageName));
        }
        // NEW_TASK is needed because the adapter's context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A failed start, for example when no app handles market links, is only logged, so the
            // tap does nothing visible.
            Logger.logException("tools_download", e);
        }
    }
}
