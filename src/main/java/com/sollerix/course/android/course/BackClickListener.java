/*
 * Click handler that closes the course view activity directly, with a log line and without the
 * confirmation dialog that ExitDialogListener shows.
 */
package com.sollerix.course.android.course;

import android.util.Log;
import android.view.View;

final class BackClickListener implements View.OnClickListener {

    final CourseViewActivity activity;

    BackClickListener(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Log.v("Activity.CourseView", "Back Finish");

        activity.finish();
    }
}
