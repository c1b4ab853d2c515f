/*
 * Supplies the text cells for a YearPicker wheel from a fixed string array. Each position maps
 * straight to labels[position], and each getView call builds a new centered, bold TextView sized
 * by the picker's cellHeight and cellWidth and colored with its textColor, read at the time the
 * cell is built.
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
 * Adapter for the wheels. Shows each label as a centered bold text cell.
 */
public final class HourAdapter extends BaseAdapter {
    final YearPicker host;
    Context context;
    String[] labels;
    Typeface font;

    public HourAdapter(YearPicker host, Context context, String[] labels) {
        this.host = host;
        this.context = context;
        this.labels = labels;

        // The font is loaded from the app assets once per adapter and shared by every cell;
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
        label.setHeight(host.cellHeight);
        label.setWidth(host.cellWidth);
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
