/*
 * Replaces the course list with the course add screen; finishing the list means back from the add
 * screen does not return to it.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class CourseListAddClickListener implements View.OnClickListener {
    final CourseListActivity activity;

    CourseListAddClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Log.v("Activity.CourseList", "ChangeView");
        Intent i = new Intent();
        i.setClass(this.activity, CourseAddActivity.class);
        this.activity.startActivity(i);
        this.activity.finish();
    }
}
