/*
 * Uploads a locally stored course and shares it under a collector name, off the UI thread.
 * doInBackground loads the schedule, the current user's sync settings and the semester, uploads
 * the schedule, then shares it by its server id. A prefix in the result info tells which step
 * failed. On success or a duplicate share, onPostExecute marks the course read-only and stores it.
 * It then resets the activity's working copies and baseline and offers to open account settings.
 */
package com.sollerix.course.android.course;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.Semester;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.control.ScheduleControl;
import com.sollerix.course.android.preference.PreferenceReader;

final class ScheduleShareTask extends AsyncTask<String, Boolean, TimeSpan> {

    /**
     * Created in onPreExecute on the UI thread and used by doInBackground.
     */
    private ScheduleControl store;
    private TimeSpan result;
    private ProgressDialog progressDialog;

    /**
     * Loaded in doInBackground and reused in onPostExecute; the activity gets new objects built
     * from them.
     */
    ScheduleEntity schedule;
    SyncSettings shareInfo;

    final CourseViewActivity activity;

    ScheduleShareTask(CourseViewActivity activity) {
        this.activity = activity;
    }

    protected final TimeSpan doInBackground(String... param) {
        // param[0] is the local schedule id as a decimal string and param[1] the collector name; a
        // non-numeric id throws NumberFormatException.
        long localScheduleId = Long.parseLong(param[0]);
        String collectorName = param[1];

        CourseEntry userInfo = PreferenceReader
                .getUserInfo(activity);
        schedule = activity.courseDao.getSchedule(localScheduleId);

        shareInfo =
                    activity.courseDao.getScheduleUser(
                                    schedule.getId(),
                                    userInfo.getUserId());

        // The semester is looked up from the schedule's local calendar id, and its server id is
        // set on the schedule before upload.
        Semester semester =
                    activity.courseDao.getSchoolCalendar(schedule.getCalendarId());
        schedule.setCalendarServerId(semester.getServerId());

        // Fills result; on "ok" the schedule's server id is saved locally and copied into
        // shareInfo.
        store.uploadSchedule(result, schedule);

        if (result.getState().equals("ok")) {
            Log.v("Activity.CourseView", "ScheduleSID = "
                    + schedule.getServerId());

            activity.courseDao.updateSchedule(schedule);

            shareInfo.setServerId(schedule.getServerId());

            // Reuses result, so its state now describes the share step instead of the upload.
            store.shareScheduleAnonymously(result,
                        schedule.getServerId(), collectorName, userInfo);

            // Prefixes tell the steps apart: a share failing with info duplicate becomes
            // share_schedule:duplicate, and a failed upload becomes schedule: followed by its
            // info.
            if (!result.getState().equals("ok")) {
                result.setInfo("share_schedule:" + result.getInfo());
            }
        } else {
            result.setInfo("schedule:" + result.getInfo());
        }

        return result;
    }

    protected final void onPostExecute(TimeSpan timeSpan) {
        Log.v("Activity.CourseView", "query return : state = "
                + timeSpan.getState() + ", info = " + timeSpan.getInfo());
        // A share that failed only because it already exists counts as success: state server_error
        // with the info share_schedule:duplicate built in doInBackground.
        if (timeSpan.getState().equals("ok")
                || (timeSpan.getState().equals("server_error") && timeSpan
                        .getInfo().equals("share_schedule:duplicate"))) {
            Log.v("Activity.CourseView", "ShareScheduleBySid Succeed");

            activity.toast.setText(R.string.collect_success_tip_hint);
            activity.toast.setDuration(Toast.LENGTH_LONG);
            activity.toast.show();

            // A second task adds the schedule by server id and sends the widget change broadcast.
            new CourseBroadcastTask(
                                        activity).execute(schedule.getServerId());

            // The course becomes owned by its creator, with reminder and the allowEdit flag turned off,
            // and both rows are stored.
            schedule.setOwnedByCreator(true);
            schedule.setOpenClass(false);
            shareInfo.setAllowEdit(false);

            activity.courseDao.updateSchedule(schedule);
            activity.courseDao.updateScheduleUser(shareInfo);

            // Working copies and baseline are all rebuilt from the updated objects, so a later
            // cancel restores the shared, read-only state.
            activity.schedule = new ScheduleEntity(schedule);
            activity.scheduleUser = new SyncSettings(shareInfo);

            activity.originalSchedule = new ScheduleEntity(
                    activity.schedule);
            activity.originalScheduleUser = new SyncSettings(
                    activity.scheduleUser);

            activity.setEditable(false);
            activity.switchMode(false);

            com.a.a.a.a(activity, "EVENT_UPLOAD_COURSE",
                    "LABEL_UPLOAD_SUC_WITHOUT_ID");

            com.a.a.a.a(activity, "EVENT_ID_ACCESS_OK",
                    "LABEL_COURSEVIEW_NETWORK");

            AlertDialog.Builder builder =
                        new AlertDialog.Builder(
                                        activity);

            // Not cancelable; OK opens account settings through AccountSettingsOpener, and Cancel
            // only closes the dialog.
            builder.setMessage(activity.getText(R.string.share_schedule_success_hint))
                    .setCancelable(false)
                    .setPositiveButton(activity.getText(R.string.alert_dialog_ok), 
                            new AccountSettingsOpener(this))
                    .setNegativeButton(activity.getText(R.string.alert_dialog_cancel), 
                            new NoOpListener(this));

            builder.create().show();
        } else {
            activity.showErrorInfo(timeSpan);
        }

        // Dismissed after either branch, so the progress dialog never outlives the task.
        progressDialog.dismiss();
    }

    @Override
    protected final void onPreExecute() {
        store = new ScheduleControl(activity);
        result = new TimeSpan();

        // Indeterminate, non-cancelable progress dialog shown while sharing runs.
        progressDialog =
                    android.app.ProgressDialog
                                    .show(activity,
                                                    null,
                                                    activity.getText(R.string.progress_dialog_sharing),
                                                    true, false);
    }
}
