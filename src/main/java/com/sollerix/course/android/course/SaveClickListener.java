/*
 * Save handler for the course form. When checkSchedule passes, it shows the hint keyed
 * COURSEVIEW_SHARECOURSE_IMG_HINT_POPPED and then stores a new course or updates an existing one.
 * It then resets the cancel baseline to the saved state, leaves edit mode and passes an event
 * label to com.a.a.a.a.
 */
package com.sollerix.course.android.course;

import android.util.Log;
import android.view.View;

import com.sollerix.course.android.util.HintDialog;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.SyncSettings;

final class SaveClickListener implements View.OnClickListener {

    final CourseViewActivity activity;

    SaveClickListener(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Log.v("Activity.CourseView", "Positive Click");

        // If the check fails, nothing is saved and the form stays in edit mode as it was.
        if (activity.checkSchedule()) {
            HintDialog.showHint(activity, "COURSEVIEW_SHARECOURSE_IMG_HINT_POPPED");

            // mode 2: course not saved yet, mode 1: existing course
            if (activity.mode == 2) {
                // A new course turns into an existing one (mode 1) and is stored, and the saved
                // state becomes the new baseline for cancel.
                activity.markAsExisting();
                // markAsExisting runs before the store, so the mode is already 1 when the course
                // is written.
                activity.storeSchedule(activity.schedule);
                // The baseline is rebuilt after saving, so a later cancel returns to this saved
                // state rather than the state before the edit.
                activity.originalSchedule = new ScheduleEntity(
                        activity.schedule);
                activity.originalScheduleUser = new SyncSettings(
                        activity.scheduleUser);

                activity.switchMode(false);
                // The branches differ in the save call and in this label, which tells new saves
                // from edits.
                com.a.a.a.a(activity, "EVENT_COURSEVIEW",
                            "LABEL_COURSEVIEW_SAVE_NEW");
            } else if (activity.mode == 1) {
                // Existing courses go through saveExistSchedule instead of storeSchedule.
                activity.saveExistSchedule(activity.schedule);

                activity.originalSchedule = new ScheduleEntity(
                        activity.schedule);
                activity.originalScheduleUser = new SyncSettings(
                        activity.scheduleUser);

                activity.switchMode(false);
                com.a.a.a.a(activity, "EVENT_COURSEVIEW",
                            "LABEL_COURSEVIEW_SAVE_EXIST");
            }
        }
    }
}
