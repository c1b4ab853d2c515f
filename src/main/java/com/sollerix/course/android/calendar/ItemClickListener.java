package com.sollerix.course.android.calendar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the semester view for any row, header included. The position is ignored.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {

    final CalendarListActivity activity;

    @Override
    public final void onItemClick(final AdapterView adapterview, final View view,
                                  final int i, final long l) {
        final Intent intent = new Intent(this.activity,
                CalendarViewActivity.class);

        this.activity.startActivity(intent);
        return;
    }

    ItemClickListener(final CalendarListActivity calendarlistactivity) {
        super();
        this.activity = calendarlistactivity;
    }
}
