/*
 * Saves a new weekly rule for the course being edited. It reads start week, end week and repeat
 * interval from the form and validates them with the activity's checkInput. It then adds a rule
 * for the activity's weekDay and classSeq, stores the course and refreshes its widgets. A progress
 * dialog then stays up for 2.5 seconds before SaveDismissRunnable closes it along with the screen.
 */
package com.sollerix.course.android.course;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.ScheduleRule;
import com.sollerix.course.android.entity.ScheduleRuleCombineEntity;
import com.sollerix.course.android.schedule.CourseWidgetUpdater;

final class SaveCourseClickListener implements View.OnClickListener { // 保存课程
	
	
	final CourseAddListUpdateActivity activity;
	
	SaveCourseClickListener(CourseAddListUpdateActivity activity) {
		this.activity = activity;
	}
	
	
	public final void onClick(View v) {
		String unchangedString = " ";
		
		// The place field becomes the rule's note.
		String note = activity.placeEdit.getText().toString();
		try {
			// A blank or non-numeric field throws NumberFormatException. That lands in the catch,
			// which shows course_add_error and saves nothing.
			int startWeek = Integer.valueOf(activity.startEdit.getText().toString());
			int endWeek = Integer.valueOf(activity.endEdit.getText().toString());
			int interval = Integer.valueOf(activity.repeatEdit.getText().toString());
			if (activity.checkInput(startWeek, endWeek, interval, unchangedString, unchangedString)) {
				// The second argument is the number of occurrences. Example: start 1, end 16,
				// interval 2 gives (15 / 2) + 1 = 8, because integer division drops a trailing
				// partial interval.
				ScheduleRule rule = new ScheduleRule(startWeek, ((endWeek - startWeek) / interval) + 1,
						interval, activity.weekDay, activity.classSeq, note);
				ScheduleRuleCombineEntity rules = activity.course.toRuleCombine();
				rules.addRule(rule);
				activity.course.applyRule(rules);
				activity.courseDao.updateSchedule(activity.course);
				
				// update all widgets
				CourseWidgetUpdater.deleteInstancesAndNotify(activity, activity.course.getId());
				// Existing widget instances for this course are cleared and notified before a
				// fresh update starts.
				CourseWidgetUpdater.startWidgetUpdate(activity, activity.course.getId());
				
				activity.progressDialog = ProgressDialog.show(activity, null, activity.getText(R.string.course_saving), true, false);
				// onClick runs on the UI thread, so this Handler posts the dismiss back to that
				// thread after 2500 ms.
				new Handler().postDelayed(new SaveDismissRunnable(this), 2500);

			}
		}
		catch (NumberFormatException e) {
			Log.e("Activity.CourseAddListUpdate", e.toString() + "Catched");
			activity.toast.setText(activity.resources.getString(R.string.course_add_error));
			activity.toast.show();
		}
	}
}
