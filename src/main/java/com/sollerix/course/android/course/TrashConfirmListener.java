/*
 * Deletes the shown course after confirmation. Widget instances go first. A creator-owned course
 * also starts RemoveFromPoolTask with its server id. The user's sync settings row is deleted, the
 * schedule row only when editing was allowed, and the activity closes.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;

import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.schedule.CourseWidgetUpdater;

final class TrashConfirmListener implements
        DialogInterface.OnClickListener {

    final TrashClickListener holder;

    TrashConfirmListener(TrashClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both are read before any deletion, and the later steps use these references.
        ScheduleEntity schedule = holder.activity.schedule;
        SyncSettings scheduleUser = holder.activity.scheduleUser;

        CourseWidgetUpdater.deleteInstancesAndNotify(holder.activity, schedule.getId());
        if (schedule.isOwnedByCreator()) {
            new RemoveFromPoolTask(holder.activity)
                    .execute(new Long[] {schedule.getServerId()});
        }

        holder.activity.courseDao.deleteScheduleUser(scheduleUser.getId());

        // A course with allowEdit off, such as one shared through ScheduleShareTask, keeps its
        // schedule row; only the sync settings row is removed.
        if (scheduleUser.isAllowEdit()) {
            holder.activity.courseDao.deleteSchedule(schedule.getId());
        }

        holder.activity.finish();
    }
}
