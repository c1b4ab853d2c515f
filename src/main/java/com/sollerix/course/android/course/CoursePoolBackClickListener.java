/*
 * Back button of the course pool: in mode 1 it opens the week view before finishing, otherwise it
 * only finishes.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.sollerix.course.android.WeekViewActivity;

final class CoursePoolBackClickListener implements View.OnClickListener {
    final CoursePoolActivity activity;

    CoursePoolBackClickListener(CoursePoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 1 is logged as the first-time run; any other value takes the plain finish path.
        if (this.activity.poolMode == 1) {
            Log.v("Activity.CourseList", "run_mode first_time");
            Intent i = new Intent();
            i.setClass(this.activity, WeekViewActivity.class);
            this.activity.startActivity(i);
            this.activity.finish();
            return;
        }
        Log.v("Activity.CourseList", "run_mode normal");
        this.activity.finish();
    }
}
