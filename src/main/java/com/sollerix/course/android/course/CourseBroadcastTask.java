/*
 * Background task that adds a schedule, given by its server id, through ScheduleControl. On
 * success it broadcasts the widget course-change intent; any other outcome is only logged.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.control.ScheduleControl;

final class CourseBroadcastTask extends AsyncTask<Long, String, TimeSpan> {

    final CourseViewActivity activity;

    CourseBroadcastTask(CourseViewActivity activity) {
        this.activity = activity;
    }

    protected final TimeSpan doInBackground(Long... scheduleSid) {
        // ScheduleControl reports through this TimeSpan's state and info rather than a return
        // value, and the same object is passed to onPostExecute.
        TimeSpan timeSpan = new TimeSpan();

        // Only the first argument is used; executing with no arguments throws an index error.
        new ScheduleControl(activity).addSchedule(timeSpan,
                    scheduleSid[0]);

        return timeSpan;
    }

    protected final void onPostExecute(TimeSpan timeSpan) {
        Log.v("Activity.CourseView", "query return : state = "
                + timeSpan.getState() + ", info = " + timeSpan.getInfo());

        // Only a state of exactly "ok" counts as success.
        if (timeSpan.getState().equals("ok")) {
            Log.v("Activity.CourseView", "Add succeed");
            Intent updateIntent = new Intent(
                    "com.sollerix.course.android.widget.changecourse");
            activity.sendBroadcast(updateIntent);
        } else {
            Log.v("Activity.CourseView", "Add failed = state: "
                    + timeSpan.getState() + "info: " + timeSpan.getInfo());
        }
    }
}
