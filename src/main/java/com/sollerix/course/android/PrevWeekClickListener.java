/*
 * Click handler for the previous-week button: it moves the shown week back by one, or shows the
 * first-week toast at the first week.
 */
package com.sollerix.course.android;

import android.view.View;

final class PrevWeekClickListener implements View.OnClickListener {
    final WeekViewActivity activity;

    PrevWeekClickListener(WeekViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WeekViewActivity.rewindWeeks(this.activity, 1);
    }
}
