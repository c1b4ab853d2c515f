/*
 * Confirm button of the exit dialog, which discards edits. A course that is not yet saved closes
 * the activity. For an existing course, the check box, form and working copies are reset from the
 * saved originals and the view leaves edit mode. Any other mode does nothing.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;
import android.util.Log;

import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.SyncSettings;

final class ExitConfirmListener implements
        DialogInterface.OnClickListener {

    final ExitDialogListener holder;

    ExitConfirmListener(ExitDialogListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Log.v("Activity.CourseView", "imageViewNegative Click");

        // mode 2: course not saved yet, mode 1: existing course
        if (holder.activity.mode == 2) {
            holder.activity.finish();
        } else if (holder.activity.mode == 1) {
            holder.activity.restoreCheckBox();

            holder.activity.fillForm(holder.activity.originalSchedule);
            // New objects are built from the originals, so the working fields do not refer to the
            // baseline objects kept for the next cancel.
            holder.activity.schedule = new ScheduleEntity(
                    holder.activity.originalSchedule);
            holder.activity.scheduleUser = new SyncSettings(
                    holder.activity.originalScheduleUser);

            holder.activity.switchMode(false);
        }
    }
}
