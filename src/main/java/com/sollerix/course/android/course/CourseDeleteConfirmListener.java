/*
 * Deletes the course chosen by the last long-press: it removes the row from the list adapter,
 * clears its widgets, asks the server to drop creator-owned courses from the pool, and removes the
 * local records.
 */
package com.sollerix.course.android.course;

import android.content.DialogInterface;

import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.ScheduleBundle;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.schedule.CourseWidgetUpdater;

final class CourseDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CourseItemMenuClickListener parent;

    CourseDeleteConfirmListener(CourseItemMenuClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // pendingIndex was set by the long-click listener with header rows already subtracted, so
        // it indexes the adapter directly.
        ScheduleBundle bundle = (ScheduleBundle) this.parent.parent.activity.courseAdapter.getItem(this.parent.parent.activity.pendingIndex);
        ScheduleEntity schedule = bundle.getSchedule();
        SyncSettings userSchedule = bundle.getScheduleUser();
        this.parent.parent.activity.courseAdapter.remove(bundle);
        CourseWidgetUpdater.deleteInstancesAndNotify(this.parent.parent.activity, schedule.getId());
        if (schedule.isOwnedByCreator()) {
            new CourseSubscribeTask(this.parent.parent.activity).execute(new Long[]{Long.valueOf(schedule.getServerId())});
        }
        // The user link is always deleted; the schedule row itself goes only when that link
        // allowed editing.
        DatabaseOperator databaseOperator = new DatabaseOperator(this.parent.parent.activity);
        databaseOperator.deleteScheduleUser(userSchedule.getId());
        if (userSchedule.isAllowEdit()) {
            databaseOperator.deleteSchedule(schedule.getId());
        }
    }
}
