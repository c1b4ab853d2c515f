/*
 * Loads a course from the server by id while a progress dialog blocks the screen. onPreExecute
 * creates the ScheduleControl, the result holder and the dialog on the UI thread. doInBackground
 * writes the fetched schedule into the activity. On success, onPostExecute caches the course
 * locally and shows it read-only with the collect panel. Otherwise it reports the error and closes
 * the activity.
 */
package com.sollerix.course.android.course;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.sollerix.course.android.R;
import com.sollerix.course.android.util.HintDialog;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.control.ScheduleControl;

final class ScheduleQueryTask extends AsyncTask<Long, String, TimeSpan> {

    /**
     * Set in onPreExecute and used by the later steps, so the task must be started with execute.
     */
    private ScheduleControl dataService;
    private TimeSpan result;
    private ProgressDialog progressDialog;

    final CourseViewActivity activity;

    ScheduleQueryTask(CourseViewActivity activity) {
        this.activity = activity;
    }

    protected final TimeSpan doInBackground(Long... scheduleSid) {
        // The queried schedule is written straight into the activity; its status is carried in
        // result.
        activity.schedule = dataService.querySchedule(result,
                    scheduleSid[0]);

        // Returns the same result object that querySchedule filled.
        return result;
    }

    protected final void onPostExecute(TimeSpan timeSpan) {
        Log.v("Activity.CourseView", "query return : state = "
                + timeSpan.getState() + ", info = " + timeSpan.getInfo());
        // Dismissed before either branch, so the dialog closes on success and on failure.
        progressDialog.dismiss();

        if (timeSpan.getState().equals("ok")) {
            Log.v("Activity.CourseView", "QueryScheduleByUuid succeed");
            Log.v("Activity.CourseView", "Course "
                    + activity.schedule.toString() + " caching to local database");

            // The cached copy takes the semester's local id as its calendar id before it is
            // stored.
            activity.schedule.setCalendarId(
                        activity.semester.getId());

            activity.courseDao.insertSchedule(activity.schedule);

            // The form is filled from the schedule that was just cached.
            activity.fillForm(activity.schedule);

            // A fetched course can be collected but not added, so the collect panel is shown and
            // the add button hidden.
            activity.collectPanel.setVisibility(View.VISIBLE);
            activity.addButton.setVisibility(View.GONE);

            activity.setEditable(false);
            activity.switchMode(false);

            // Height is 70 dp in pixels: at density 1.5 that gives 105; the cast drops any
            // fraction.
            LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.FILL_PARENT,
                                        (int) (activity.density * 70f));

            activity.editPanel.setLayoutParams(lp);

            HintDialog.showHint(activity,
                        "COURSEVIEW_ADDCOURSE_IMG_HINT_POPPED");

            com.a.a.a.a(activity, "EVENT_ID_ACCESS_OK",
                    "LABEL_COURSEVIEW_NETWORK");
        } else {
            activity.showErrorInfo(timeSpan);
        }

        // A state other than "ok" closes the activity after the error is shown, since there is no
        // course to display.
        if (!timeSpan.getState().equals("ok")) {
            activity.finish();
        }
    }

    @Override
    protected final void onPreExecute() {
        dataService = new ScheduleControl(activity);
        result = new TimeSpan();

        // Indeterminate and not cancelable, so the user waits for the query to finish.
        progressDialog = ProgressDialog
                .show(activity, null, activity.getText(R.string.progress_dialog_loading),
                        true, false);
    }
}
