/*
 * Posted by CoursePoolExitClickListener: opens the week view with the
 * ACTION_WEEK_VIEW_SHOW_COURSE_LIST_FIRST action, then finishes the pool activity.
 */
package com.sollerix.course.android.course;

import android.content.Intent;

import com.sollerix.course.android.WeekViewActivity;

final class CoursePoolOpenWeekViewRunnable implements Runnable {
    final CoursePoolExitClickListener listener;

    CoursePoolOpenWeekViewRunnable(CoursePoolExitClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        intent.setClass(this.listener.activity, WeekViewActivity.class);
        intent.setAction("ACTION_WEEK_VIEW_SHOW_COURSE_LIST_FIRST");
        this.listener.activity.startActivity(intent);
        this.listener.activity.finish();
    }
}
