/*
 * Feeds the navigation drawer's list with six rows, each an icon and a title read from resources
 * when the adapter is built. icons and titles are parallel arrays: row n shows titles[n] beside
 * icons[n], so both must keep the same length and order, and getCount follows icons alone. getView
 * recycles row views through a holder kept in each row's tag.
 */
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

    DrawerItemAdapter(BaseActivity activity)
    {
        super();
        this.activity = activity;
        // Both arrays are filled once from the activity's resources. An entry added to one array
        // must go at the same index in the other, or getView reads past the shorter array or pairs
        // an icon with the wrong title.
        icons = (new Drawable[] {
            activity.getResources().getDrawable(R.drawable.drawer_item_search_selector), activity.getResources().getDrawable(R.drawable.drawer_item_help_selector), activity.getResources().getDrawable(R.drawable.drawer_item_question_selector), activity.getResources().getDrawable(R.drawable.drawer_item_feedback_selector), activity.getResources().getDrawable(R.drawable.drawer_item_share_selector), activity.getResources().getDrawable(R.drawable.drawer_item_about_selector)
        });
        titles = (new String[] {
            activity.getResources().getString(R.string.font_search), activity.getResources().getString(R.string.how_to_use), activity.getResources().getString(R.string.normal_question), activity.getResources().getString(R.string.feedback), activity.getResources().getString(R.string.share_friends), activity.getResources().getString(R.string.about_me)
        });
    }

    public final int getCount()
    {
        return icons.length;
    }

    public final Object getItem(int position)
    {
        // The item is the icon Drawable, not the title, and the item id is simply the position.
        return icons[position];
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        DrawerItemHolder holder;
        View row;
        // Rows are recycled. A row is inflated only when convertView is null, and its
        // DrawerItemHolder is kept in the tag, so findViewById runs once per row.
        if (convertView == null)
        {
            holder = new DrawerItemHolder(activity);
            row = LayoutInflater.from(activity.context).inflate(R.layout.item_drawlayout_listview, null);
            holder.title = ((TextView)row.findViewById(R.id.item_drawlay_tv));
            holder.icon = ((ImageView)row.findViewById(R.id.item_drawlay_iv));
            row.setTag(holder);
        }
        else
        {
            row = convertView;
            holder = (DrawerItemHolder)row.getTag();
        }
        holder.title.setText(titles[position]);
        holder.icon.setImageDrawable(icons[position]);
        return row;
    }
}
