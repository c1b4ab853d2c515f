/*
 * Opens CourseViewActivity with the new-local-empty-course action and no extras, leaving the
 * course list open beneath it.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.view.View;

final class CourseViewNewEmptyClickListener implements View.OnClickListener {
    final CourseListActivity activity;

    CourseViewNewEmptyClickListener(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent();
        i.setClass(this.activity, CourseViewActivity.class);
        i.setAction("ACTION_COURSE_VIEW_NEW_LOCAL_EMPTY_COURSE");
        this.activity.startActivity(i);
    }
}
