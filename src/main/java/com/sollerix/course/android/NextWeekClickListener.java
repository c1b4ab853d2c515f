/*
 * Click handler for the next-week button: it moves the shown week forward by one, or shows the
 * last-week toast when no later week remains.
 */
package com.sollerix.course.android;

import android.view.View;

final class NextWeekClickListener implements View.OnClickListener {
    final WeekViewActivity activity;

    NextWeekClickListener(WeekViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WeekViewActivity.forwardWeeks(this.activity, 1);
    }
}
