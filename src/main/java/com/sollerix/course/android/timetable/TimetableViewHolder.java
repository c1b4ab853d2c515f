/*
 * Caches one row's child views so the adapter looks them up once per inflated row. It is stored as
 * that row's tag and read back when the row is reused.
 */
package com.sollerix.course.android.timetable;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TimetableViewHolder {
	RelativeLayout container;
	TextView periodLabel;
	TextView startTimeView;
	TextView separatorView;
	TextView endTimeView;
	ImageView deleteIcon;
    final TimetableAdapter adapter;

	TimetableViewHolder(TimetableAdapter adapter) {
		this.adapter = adapter;
	}
}
