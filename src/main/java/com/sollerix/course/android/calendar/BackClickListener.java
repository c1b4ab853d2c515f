/*
 * Click handler for the calendar list's back button: it finishes the CalendarListActivity given to
 * its constructor.
 */
package com.sollerix.course.android.calendar;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final CalendarListActivity activity;

    @Override
    public final void onClick(final View v) {
        this.activity.finish();
    }

    BackClickListener(final CalendarListActivity activity) {
        super();
        this.activity = activity;
    }
}
