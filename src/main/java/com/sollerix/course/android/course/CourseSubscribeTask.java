/*
 * Calls the pool service's removeGradeFromPool for one server id off the UI thread and only logs
 * the outcome; nothing on screen changes.
 */
package com.sollerix.course.android.course;

import android.os.AsyncTask;
import android.util.Log;

import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.control.ScheduleControl;

final class CourseSubscribeTask extends AsyncTask {
    final CourseListActivity activity;

    CourseSubscribeTask(CourseListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        TimeSpan result = new TimeSpan();
        // The call fills the status holder: state holds the status, info holds extra detail.
        new ScheduleControl(this.activity).removeGradeFromPool(result, ((Long[]) params)[0]);
        return result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Log.v("Activity.CourseList", "query return : state = " + ((TimeSpan) result).getState() + ", info = " + ((TimeSpan) result).getInfo());
        // Success and failure differ only in the log line written.
        if (((TimeSpan) result).getState().equals("ok")) {
            Log.v("Activity.CourseList", "Sub succeed");
        } else {
            Log.v("Activity.CourseList", "Sub failed = state: " + ((TimeSpan) result).getState() + "info: " + ((TimeSpan) result).getInfo());
        }
    }
}
