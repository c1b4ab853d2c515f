/*
 * Back button of the course list: it logs the event and finishes the activity, returning to
 * whatever screen lies below.
 */
package com.sollerix.course.android.course;

import android.util.Log;
import android.view.View;

final class CourseListBackClickListener implements View.OnClickListener {
    final CourseListActivity activity;

    CourseListBackClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Log.v("Activity.CourseList", "Back Finish");
        this.activity.finish();
    }
}
