/*
 * Negative dialog button handler that discards edits. With a course not yet saved the activity
 * closes. With an existing course, the check box, form, working schedule and sync settings are
 * reset from the saved originals and edit mode ends.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;
import android.util.Log;

import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.SyncSettings;

final class NegativeClickListener implements
        DialogInterface.OnClickListener {

    final CourseViewActivity activity;

    NegativeClickListener(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.v("Activity.CourseView", "Negative Click");

        // mode 2: course not saved yet, mode 1: existing course
        if (activity.mode == 2) {
            activity.finish();
        } else if (activity.mode == 1) {
            activity.restoreCheckBox();

            activity.fillForm(activity.originalSchedule);

            // New objects built from the originals keep the working fields apart from the baseline
            // kept for a later cancel.
            activity.schedule = new ScheduleEntity(activity.originalSchedule);
            activity.scheduleUser = new SyncSettings(activity.originalScheduleUser);

            activity.switchMode(false);
        }
    }
}
