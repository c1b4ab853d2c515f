package com.sollerix.course.android.course;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Handler;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.schedule.CourseWidgetUpdater;

/**
 * Removes the course's rule at the slot and saves the course in the background; its instances are
 * rebuilt and the screen closes after the saving dialog.
 */
final class CourseAddSaveTask extends AsyncTask {
    final SlotDeleteConfirmListener owner;

    CourseAddSaveTask(SlotDeleteConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    protected final void onPreExecute() {
        CourseAddListUpdateActivity activity = this.owner.presenter.activity;
        // Shown on the main thread before doInBackground starts, and not cancelable until the
        // delayed dismiss.
        activity.progressDialog = ProgressDialog.show(activity, null, activity.getText(R.string.course_saving), true, false);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        CourseAddListUpdateActivity activity = this.owner.presenter.activity;
        ScheduleEntity schedule = activity.course;
        ScheduleRuleCombineEntity rules = schedule.toRuleCombine();
        // Only the rule at this weekDay and classSeq goes; the course's other rules are applied
        // again.
        rules.removeRuleAt(activity.weekDay, activity.classSeq);
        schedule.applyRule(rules);
        activity.courseDao.updateSchedule(schedule);
        // Instances are deleted here, off the main thread.
        CourseWidgetUpdater.deleteInstancesAndNotify(activity, schedule.getId());
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Back on the main thread: the widget refresh starts, then after 2500 ms the dialog and
        // screen close.
        CourseWidgetUpdater.startWidgetUpdate(this.owner.presenter.activity, this.owner.presenter.activity.course.getId());
        new Handler().postDelayed(new DismissAndFinishRunnable(this), 2500);
    }
}
