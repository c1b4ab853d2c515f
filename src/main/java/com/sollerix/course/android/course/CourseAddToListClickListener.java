/*
 * Swaps the update screen for the course add list, passing on the activity's classSeq and weekDay
 * values as extras.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.view.View;

final class CourseAddToListClickListener implements View.OnClickListener {
    final CourseAddListUpdateActivity activity;

    CourseAddToListClickListener(CourseAddListUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent();
        i.setClass(this.activity, CourseAddListActivity.class);
        i.putExtra("classSeq", this.activity.classSeq);
        i.putExtra("weekDay", this.activity.weekDay);
        this.activity.startActivity(i);
        // Finishing here keeps the update screen off the back stack.
        this.activity.finish();
    }
}
