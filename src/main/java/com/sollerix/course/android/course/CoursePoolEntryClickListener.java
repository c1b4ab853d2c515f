/*
 * Opens the course pool from the course list without finishing it, so backing out of the pool
 * returns to the list.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class CoursePoolEntryClickListener implements View.OnClickListener {
    final CourseListActivity activity;

    CoursePoolEntryClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Log.v("Activity.CourseList", "CoursePoolEntry");
        Intent i = new Intent();
        i.setClass(this.activity, CoursePoolActivity.class);
        this.activity.startActivity(i);
    }
}
