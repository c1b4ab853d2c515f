package com.sollerix.course.android.course;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.ScheduleEntity;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.entity.SyncSettings;
import com.sollerix.course.android.preference.PreferenceReader;
import com.sollerix.course.android.schedule.CourseWidgetUpdater;

import java.util.UUID;

/**
 * Saves a course typed in from blank with its rule at this slot: the course and its owner record
 * are inserted, its instances built, and the screen closes after the saving dialog.
 */
final class AddCourseClickListener implements View.OnClickListener {
    final CourseAddListUpdateActivity activity;

    AddCourseClickListener(CourseAddListUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String note = this.activity.placeEdit.getText().toString();
        String courseName = this.activity.nameEdit.getText().toString();
        String shortName = this.activity.shortNameEdit.getText().toString();
        String teacher = this.activity.teacherEdit.getText().toString();
        try {
            // Empty or non-numeric text in any of the three week fields throws
            // NumberFormatException, which shows course_add_error and saves nothing.
            int startWeek = Integer.valueOf(this.activity.startEdit.getText().toString()).intValue();
            int endWeek = Integer.valueOf(this.activity.endEdit.getText().toString()).intValue();
            int interval = Integer.valueOf(this.activity.repeatEdit.getText().toString()).intValue();
            if (this.activity.checkInput(startWeek, endWeek, interval, courseName, teacher)) {
                ScheduleEntity schedule = this.activity.course;
                ScheduleRuleCombineEntity rules = schedule.toRuleCombine();
                // Week count by integer division, which drops any remainder: start 1, end 16,
                // interval 2 gives 15 / 2 + 1 = 8 weeks, 1 to 15.
                rules.putRule(new ScheduleRule(startWeek, ((endWeek - startWeek) / interval) + 1, interval, this.activity.weekDay, this.activity.classSeq, note));
                schedule.applyRule(rules);
                schedule.setCourseName(courseName);
                schedule.setShortName(shortName);
                schedule.setTeacherName(teacher);
                schedule.setPublic(this.activity.checkBox.isChecked());
                // Every save gets a freshly generated random UUID.
                schedule.setUuid(UUID.randomUUID().toString());
                schedule.setCalendarId(this.activity.schoolCalendar.getId());
                long userId = PreferenceReader.getUserInfo(this.activity).getUserId();
                schedule.setCreatorId(userId);
                // The colour comes from the same palette the course view gives new courses.
                CourseViewActivity.colorIndex = (CourseViewActivity.colorIndex + 1) % 21;
                // The index wraps to 0 after 20, so COLORS needs at least 21 entries.
                schedule.setColor(CourseViewActivity.COLORS[CourseViewActivity.colorIndex]);
                // Inserted before the owner record and the widget update are made, since both read
                // schedule.getId().
                this.activity.courseDao.insertSchedule(schedule);
                SyncSettings scheduleUser = new SyncSettings();
                scheduleUser.setScheduleId(schedule.getId());
                scheduleUser.setUserId(userId);
                scheduleUser.setCreator(true);
                scheduleUser.setAllowEdit(true);
                this.activity.courseDao.insertScheduleUser(scheduleUser);
                CourseWidgetUpdater.startWidgetUpdate(this.activity, schedule.getId());
                // Not cancelable, so back cannot close the dialog before the delayed finish runs.
                this.activity.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getText(R.string.course_saving), true, false);
                // Posted on this thread's looper; after 2500 ms the dialog is dismissed and the
                // activity finished.
                new Handler().postDelayed(new AddCourseFinishRunnable(this), 2500);
            }
        } catch (NumberFormatException e) {
            Log.e("Activity.CourseAddListUpdate", e.toString() + "Catched");
            this.activity.toast.setText(this.activity.resources.getString(R.string.course_add_error));
            this.activity.toast.show();
        }
    }
}
