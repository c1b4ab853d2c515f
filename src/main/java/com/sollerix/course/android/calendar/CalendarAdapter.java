/*
 * Supplies rows to the calendar list's ListView. getCount reports a fixed eight rows. getView
 * inflates calendar_list_item, caches its three views in a ViewHolder stored as the row's tag, and
 * fills every row with the same hard-coded title and subtitle. Colours and backgrounds come from
 * ThemeManager and are read when a row is newly inflated.
 */
package com.sollerix.course.android.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.theme.ThemeManager;

final class CalendarAdapter extends BaseAdapter {
    private ThemeManager themeManager;

    private Context context;

    private LayoutInflater inflater;

    final CalendarListActivity activity;

    @Override
    public final int getCount() {
        // The count does not depend on any data, so the list always shows eight identical rows
        // below its header.
        return 8;
    }

    @Override
    public final Object getItem(final int position) {
        return position;
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView,
                              final ViewGroup parent) {
        // A holder is built on every call, but for a recycled row it is discarded and replaced by
        // the one kept in the view's tag.
        ViewHolder holder = new ViewHolder(this);

        if (convertView == null) {
            convertView = this.inflater.inflate(
                    R.layout.calendar_list_item, null);

            holder.container = (RelativeLayout) convertView
                    .findViewById(R.id.container);
            holder.titleText = (TextView) convertView.findViewById(R.id.item_title);
            holder.subtitleText = (TextView) convertView
                    .findViewById(R.id.subtitle_text);

            // Theme drawables and colours are applied only when a row is first inflated, so a
            // recycled row keeps the theme it was given then.
            holder.container.setBackgroundDrawable(this.themeManager
                    .getDrawable(R.drawable.calendar_list_item_top));

            holder.titleText.setTextColor(this.themeManager
                    .getColor(R.color.bule_title));

            holder.subtitleText.setTextColor(this.themeManager
                    .getColor(R.color.bule_title));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.titleText.setText("2011-2012学年第一学期");

        holder.subtitleText.setText("2011-9-1~2012-1-31,21周");

        return convertView;
    }

    public CalendarAdapter(final CalendarListActivity activity,
                           final Context context) {
        super();
        this.activity = activity;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.themeManager = ThemeManager.getInstance(this.context);
    }
}
