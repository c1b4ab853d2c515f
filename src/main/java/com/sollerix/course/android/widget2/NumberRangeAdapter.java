/*
 * Adapter for a picker column of consecutive integers. setRange fills values, getView renders each
 * value as a bold, centred TextView sized to the picker's cell, and getItem clamps out-of-range
 * positions to the ends.
 */
package com.sollerix.course.android.widget2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public final class NumberRangeAdapter extends BaseAdapter {
	final CourseTimePicker picker;
	Context context;
	int[] values;
	Typeface typeface;

	public NumberRangeAdapter(CourseTimePicker coursePicker, Context context, int count) {
		this.picker = coursePicker;
		this.context = context;
		// Values start at 1, so count is also the last value; for example, 5 gives 1..5.
		setRange(1, count);
		this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica.ttf");
	}

	public final int getFirstValue() {
		return this.values[0];
	}

	/**
	 * Replaces values with startValue..endValue inclusive, e.g. (3, 6) gives 3, 4, 5, 6; equal
	 * bounds give one value, an endValue one below startValue gives none, and a lower endValue
	 * makes a negative array size.
	 */
	public final void setRange(int startValue, int endValue) {
		this.values = new int[endValue - startValue + 1];
		for (int i = 0; i < endValue - startValue + 1; i++)
			this.values[i] = (startValue + i);
	}

	public final int getLastValue() {
		return this.values[(-1 + this.values.length)];
	}

	@Override
	public final int getCount() {
		return this.values.length;
	}

	@Override
	public final Object getItem(int position) {
		// A negative position returns the first value and one past the end returns the last;
		// getView does not clamp like this.
		if (position < 0)
			return Integer.valueOf(this.values[0]);
		if (position >= this.values.length)
			return Integer.valueOf(this.values[(-1 + this.values.length)]);
		return Integer.valueOf(this.values[position]);
	}

	@Override
	public final long getItemId(int position) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A new view is made for every row without reusing convertView, and the picker's cell size
		// is read again on each call.
		TextView itemView = new TextView(this.context);
		itemView.setHeight(picker.itemHeight);
		itemView.setWidth(picker.itemWidth);
		itemView.setTextColor(picker.defaultTextColor);
		itemView.setGravity(Gravity.CENTER);
		itemView.setTextSize(23.0F);
		itemView.setTypeface(this.typeface);
		itemView.getPaint().setFakeBoldText(true);
		itemView.setText(Integer.toString(this.values[position]));
		return itemView;
	}
}
