/*
 * Fetches the school's timetables off the UI thread and hands them to a comparison screen.
 * onPreExecute runs on the UI thread and builds the request state: a SchoolInfoControl, a new
 * TimeSpan whose state and info are read afterwards, and a Label holding the stored user's school.
 * It also shows a progress dialog. doInBackground passes that TimeSpan and Label to
 * getSchoolTimetable and keeps the returned list. onPostExecute then reads the TimeSpan state and
 * does one of three things: opens DiffTimetableActivity with the list, shows a toast, or reports
 * the error through the activity. It then closes the dialog.
 */
package com.sollerix.course.android.timetable;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.control.SchoolInfoControl;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.Label;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.preference.PreferenceReader;

import java.io.Serializable;
import java.util.List;

public final class AchieveTimetableTask extends AsyncTask {
    Label school;
    private SchoolInfoControl control;
    private ProgressDialog progressDialog;
    private TimeSpan result;
    private List timetables;
    private CourseEntry account;
    final TimetableViewActivity activity;

    public AchieveTimetableTask(TimetableViewActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Flattens the list into a Bundle with keys "timetable0", "timetable1" and so on, plus "size";
     * three items give timetable0 to timetable2 and size 3. Each element must be Serializable, or
     * the cast throws ClassCastException.
     */
    private static Bundle packTimetables(List list) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < list.size(); i++) {
            bundle.putSerializable("timetable" + i, (Serializable) list.get(i));
        }
        bundle.putInt("size", list.size());
        return bundle;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // control, result and school are all set in onPreExecute, which AsyncTask always runs
        // before this method.
        this.timetables = this.control.getSchoolTimetable(this.result, this.school);
        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // Status "ok" lives in state; error detail lives in info.
        if (this.result.getState().equals("ok")) {
            Intent intent = new Intent();
            intent.setClass(this.activity, DiffTimetableActivity.class);
            intent.putExtra("newTimetables", packTimetables(this.timetables));
            // Started for a result with request code 0, so the activity is called back when the
            // comparison screen finishes.
            this.activity.startActivityForResult(intent, 0);
        } else if (this.result.getState().equals("server_error")) {
            // A server error whose info is "not found" only means there is no newer timetable, so
            // it gets a short toast instead of the error display.
            if (this.result.getInfo().equals("not found")) {
            	Toast.makeText(this.activity, "暂无新时间表", Toast.LENGTH_SHORT).show();
            } else {
                Log.v("TimetableViewActivity", "AchieveSchoolTimetable fails, can not build a default timetable");
                activity.showRequestError(this.result);
            }
        } else {
            activity.showRequestError(this.result);
        }
        // Runs after every branch, once the outcome has been handled.
        this.progressDialog.dismiss();
    }

    @Override
    protected final void onPreExecute() {
        this.control = new SchoolInfoControl(this.activity);
        this.result = new TimeSpan();
        // The returned user info is dereferenced at once, so stored user info must exist before
        // this task is executed.
        this.account = PreferenceReader.getUserInfo(this.activity);
        this.school = new Label();
        // The request carries the user's school id and school name taken from the stored user
        // info.
        this.school.setSchoolId(this.account.getSchoolId());
        this.school.setSchoolName(this.account.getSchoolName());
        // Indeterminate and not cancelable, so the user waits until onPostExecute closes it.
        this.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getText(R.string.getting_timetables), true, false);
    }
}
