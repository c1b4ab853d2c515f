/*
 * Supplies the text cells for the TimePicker's hour and minute wheels from a string array. Each
 * position maps to labels[position], and each getView call builds a new centered, bold TextView.
 * The cell is sized by the picker's itemHeight and itemWidth, which createView computes before it
 * sets this adapter.
 */
package com.sollerix.course.android.widget2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter for hour and minute wheels. Shows each label as a centered bold text cell.
 */
public final class MinuteAdapter extends BaseAdapter {
    final TimePicker host;
    Context context;
    String[] labels;
    Typeface font;

    public MinuteAdapter(TimePicker host, Context context, String[] labels) {
        this.host = host;
        this.context = context;
        this.labels = labels;

        // One font instance loaded from the assets serves all cells of this adapter;
        // createFromAsset throws if the asset is missing.
        font = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica.ttf");
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = new TextView(context);
        label.setHeight(host.itemHeight);
        label.setWidth(host.itemWidth);
        label.setText(labels[position]);
        label.setTextColor(host.textColor);
        label.setGravity(Gravity.CENTER);
        // 23 is in scaled pixels, the unit of the single-argument setTextSize.
        label.setTextSize(23.0F);

        label.setTypeface(font);
        label.getPaint().setFakeBoldText(true);
        return label;
    }
}
