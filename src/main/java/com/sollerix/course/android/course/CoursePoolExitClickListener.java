/*
 * Dialog button that leaves the pool: it posts the week-view launch with zero delay, then finishes
 * the pool; the posted runnable runs after this call returns.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;
import android.os.Handler;

final class CoursePoolExitClickListener implements DialogInterface.OnClickListener {
    final CoursePoolActivity activity;

    CoursePoolExitClickListener(CoursePoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new Handler().postDelayed(new CoursePoolOpenWeekViewRunnable(this), 0);
        this.activity.finish();
    }
}
