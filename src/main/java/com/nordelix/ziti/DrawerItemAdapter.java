package com.nordelix.ziti;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;


final class DrawerItemAdapter extends BaseAdapter
{
    final BaseActivity activity;
    Drawable icons[];
    String titles[];

    DrawerItemAdapter(BaseActivity baseactivity)
    {
        super();
        activity = baseactivity;
        // icons and titles are parallel arrays. An entry added to one must be added to the other
        // at the same index, because getView reads both by position and getCount uses icons.
        icons = (new Drawable[] {
            baseactivity.getResources().getDrawable(R.drawable.drawer_item_search_selector), baseactivity.getResources().getDrawable(R.drawable.drawer_item_help_selector), baseactivity.getResources().getDrawable(R.drawable.drawer_item_question_selector), baseactivity.getResources().getDrawable(R.drawable.drawer_item_feedback_selector), baseactivity.getResources().getDrawable(R.drawable.drawer_item_share_selector), baseactivity.getResources().getDrawable(R.drawable.drawer_item_about_selector)
        });
        titles = (new String[] {
            baseactivity.getResources().getString(R.string.font_search), baseactivity.getResources().getString(R.string.how_to_use), baseactivity.getResources().getString(R.string.normal_question), baseactivity.getResources().getString(R.string.feedback), baseactivity.getResources().getString(R.string.share_friends), baseactivity.getResources().getString(R.string.about_me)
        });
    }

    public final int getCount()
    {
        return icons.length;
    }

    /**
     * Returns the drawable, not the title.
     */
    public final Object getItem(int i)
    {
        return icons[i];
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        DrawerItemHolder holder;
        View localView;
        // Rows are recycled. A row is inflated only when view is null, and its DrawerItemHolder is
        // kept in the tag, so findViewById runs once per row.
        if (view == null)
        {
            holder = new DrawerItemHolder(activity);
            // With a null parent, the layout_ attributes of the row's root view are not applied.
            localView = LayoutInflater.from(activity.context).inflate(R.layout.item_drawlayout_listview, null);
            holder.title = ((TextView)localView.findViewById(R.id.item_drawlay_tv));
            holder.icon = ((ImageView)localView.findViewById(R.id.item_drawlay_iv));
            localView.setTag(holder);
        }
        else
        {
            localView = view;
            holder = (DrawerItemHolder)localView.getTag();
        }
        holder.title.setText(titles[i]);
        holder.icon.setImageDrawable(icons[i]);
        return localView;
    }
}
