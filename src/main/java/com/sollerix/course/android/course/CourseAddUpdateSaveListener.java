/*
 * Collects the edited course fields, builds a repeat rule from the week inputs, merges it into the
 * schedule and saves it, refreshes widgets, then shows a saving dialog that a delayed runnable
 * closes. Non-numeric week input ends in an error toast instead.
 */
package com.sollerix.course.android.course;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.schedule.CourseWidgetUpdater;

final class CourseAddUpdateSaveListener implements View.OnClickListener {
    final CourseAddListUpdateActivity activity;

    CourseAddUpdateSaveListener(CourseAddListUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String note = this.activity.placeEdit.getText().toString();
        String courseName = this.activity.nameEdit.getText().toString();
        String shortName = this.activity.shortNameEdit.getText().toString();
        String teacher = this.activity.teacherEdit.getText().toString();
        int startWeek;
        int endWeek;
        int interval;
        // Integer.valueOf throws NumberFormatException for empty or non-digit text in any of the
        // three week fields, so nothing is saved and the catch shows the error toast.
        try {
            startWeek = Integer.valueOf(this.activity.startEdit.getText().toString()).intValue();
            endWeek = Integer.valueOf(this.activity.endEdit.getText().toString()).intValue();
            interval = Integer.valueOf(this.activity.repeatEdit.getText().toString()).intValue();
            if (this.activity.checkInput(startWeek, endWeek, interval, courseName, teacher)) {
                ScheduleEntity schedule = this.activity.course;
                // The second argument counts occurrences by integer division: start 1, end 16,
                // interval 2 gives (15 / 2) + 1 = 8 weeks, namely 1, 3, ..., 15.
                ScheduleRule rule = new ScheduleRule(startWeek, ((endWeek - startWeek) / interval) + 1, interval, this.activity.weekDay, this.activity.classSeq, note);
                // The new rule is put into the rule set built from the schedule, and that set is
                // applied back before the text fields are copied.
                ScheduleRuleCombineEntity rules = schedule.toRuleCombine();
                rules.putRule(rule);
                schedule.applyRule(rules);
                schedule.setCourseName(courseName);
                schedule.setShortName(shortName);
                schedule.setTeacherName(teacher);
                schedule.setPublic(this.activity.checkBox.isChecked());
                this.activity.courseDao.updateSchedule(schedule);
                // Existing widget instances for this course id are deleted and a widget update is
                // started, both after the row is stored.
                CourseWidgetUpdater.deleteInstancesAndNotify(this.activity, this.activity.course.getId());
                CourseWidgetUpdater.startWidgetUpdate(this.activity, this.activity.course.getId());
                this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getText(R.string.course_saving), true, false);
                // The save is already done; the 2500 ms delay only keeps the non-cancelable dialog
                // visible before CourseAddSaveFinishRunnable closes it and the screen.
                new Handler().postDelayed(new CourseAddSaveFinishRunnable(this), 2500);
            }
        } catch (NumberFormatException e) {
            Log.e("Activity.CourseAddListUpdate", e.toString() + "Catched");
            this.activity.toast.setText(this.activity.resources.getString(R.string.course_add_error));
            this.activity.toast.show();
        }
    }
}
