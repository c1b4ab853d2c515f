package com.sollerix.course.android.timetable;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the last list row (the footer) adds a period.
 */
final class LoadMoreListener implements AdapterView.OnItemClickListener {
    final TimetableViewActivity activity;

    LoadMoreListener(TimetableViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Only the final position counts; ordinary rows ignore the click.
        if (position == this.activity.listView.getCount() + -1) {
            this.activity.addTimeSlot();
        }
    }
}
