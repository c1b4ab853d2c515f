/*
 * Loads the course pool for the activity's school calendar off the UI thread. onPreExecute creates
 * the status holder and service and shows a loading dialog; doInBackground queries the pool into
 * activity.courseList, and onPostExecute closes the dialog and either fills poolAdapter or reports
 * the error state.
 */
package com.sollerix.course.android.course;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.CalendarInfo;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.control.ScheduleControl;
import com.sollerix.course.android.util.HintDialog;

final class CoursePoolLoadTask extends AsyncTask {
    /**
     * This and the status holder are created in onPreExecute, which runs on the UI thread before
     * doInBackground, so both exist when the query starts.
     */
    private ScheduleControl courseService;
    final CoursePoolActivity activity;
    /**
     * Shown in onPreExecute and dismissed first in onPostExecute on every outcome.
     */
    private ProgressDialog progressDialog;
    /**
     * Status holder filled by querySchedulePool and returned as the task result; its state string
     * selects the branch in onPostExecute.
     */
    private TimeSpan result;

    CoursePoolLoadTask(CoursePoolActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // The first entry is the signed-in user's info.
        CourseEntry[] users = (CourseEntry[]) params;
        // The caller must pass CourseEntry objects so the varargs array is a CourseEntry[]; the
        // cast fails otherwise.
        this.activity.courseList = this.courseService.querySchedulePool(this.result, users[0], this.activity.schoolCalendar.getServerId());

        return this.result;
    }

    @Override
    protected final void onPostExecute(Object result) {
        Log.v("Activity.CourseList", "query return : state = " + ((TimeSpan) result).getState() + ", info = " + ((TimeSpan) result).getInfo());
        this.progressDialog.dismiss();
        // The states compared are "ok", "server_error", "http_error" and "json_error"; any other
        // value falls to the unknown-error toast.
        if (((TimeSpan) result).getState().equals("ok")) {
            Log.v("Activity.CourseList", "QuerySchedulePool succeed");
            // Entries are appended one by one to whatever poolAdapter already holds, then the list
            // is refreshed once.
            for (int i = 0; i < this.activity.courseList.size(); i++) {
                this.activity.poolAdapter.addItem((CalendarInfo) this.activity.courseList.get(i));
            }
            this.activity.poolAdapter.notifyDataSetChanged();
            HintDialog.showHint(this.activity, "COURSEPOOL_IMG_HINT_POPPED");
            com.a.a.a.a(this.activity, "EVENT_ID_ACCESS_OK", "LABEL_COURSEPOOL_NETWORK");
        } else if (((TimeSpan) result).getState().equals("server_error")) {
            Log.e("Activity.CourseList", "QuerySchedulePool server_error");
            // A server error with info "not found" opens a confirm dialog instead of a toast.
            if (((TimeSpan) result).getInfo().equals("not found")) {
                this.activity.showConfirmDialog();
                com.a.a.a.a(this.activity, "EVENT_ID_ACCESS_OK", "LABEL_COURSEPOOL_NETWORK");
            } else {
                // Each failure toast reuses the activity's single toast, setting its text and
                // short duration before showing.
                this.activity.toast.setText(this.activity.getText(R.string.notice_server_error));
                this.activity.toast.setDuration(Toast.LENGTH_SHORT);
                this.activity.toast.show();
                com.a.a.a.a(this.activity, "EVENT_ID_ACCESS_SERVER_ERROR", "LABEL_COURSEPOOL_NETWORK");
            }
        } else if (((TimeSpan) result).getState().equals("http_error")) {
            this.activity.toast.setText(this.activity.getText(R.string.notice_http_error));
            this.activity.toast.setDuration(Toast.LENGTH_SHORT);
            this.activity.toast.show();
            com.a.a.a.a(this.activity, "EVENT_ID_ACCESS_INTERNET_ERROR", "LABEL_COURSEPOOL_NETWORK");
        } else if (((TimeSpan) result).getState().equals("json_error")) {
            this.activity.toast.setText(this.activity.getText(R.string.notice_json_error));
            this.activity.toast.setDuration(Toast.LENGTH_SHORT);
            this.activity.toast.show();
            com.a.a.a.a(this.activity, "EVENT_ID_ACCESS_JSON_ERROR", "LABEL_COURSEPOOL_NETWORK");
        } else {
            this.activity.toast.setText(this.activity.getString(R.string.notice_unknown_error));
            this.activity.toast.setDuration(Toast.LENGTH_SHORT);
            this.activity.toast.show();
            com.a.a.a.a(this.activity, "EVENT_ID_ACCESS_UNKNOWN_ERROR", "LABEL_COURSEPOOL_NETWORK");
        }
    }

    @Override
    protected final void onPreExecute() {
        this.result = new TimeSpan();
        this.courseService = new ScheduleControl(this.activity);
        this.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getText(R.string.course_pool_loading), true, false);
    }
}
