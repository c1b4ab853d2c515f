/*
 * Switches from the timetable editor to the course list. It starts CourseListActivity and finishes
 * CourseAddActivity, so Back does not return to the editor.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class CourseListNavigateListener implements View.OnClickListener {  // 切换到课表
	
	final CourseAddActivity activity;
	CourseListNavigateListener(CourseAddActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Log.v("Activity.CousreAdd", "ChangeView");
		Intent intent = new Intent();
		intent.setClass(activity, CourseListActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
	
}
