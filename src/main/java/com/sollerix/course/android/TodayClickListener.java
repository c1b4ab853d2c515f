/*
 * Jumps straight from the shown week back to currentWeek with a single switch animation, moving by
 * the exact gap. For example, going from week 9 to week 4 rewinds 5.
 */
package com.sollerix.course.android;

import android.view.View;

final class TodayClickListener implements View.OnClickListener {
    final WeekViewActivity activity;

    TodayClickListener(WeekViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.navWeek < this.activity.currentWeek) {
            WeekViewActivity.forwardWeeks(this.activity, this.activity.currentWeek - this.activity.navWeek);
        }
        else {
            WeekViewActivity.rewindWeeks(this.activity, this.activity.navWeek - this.activity.currentWeek);
        }
    }
}
