/*
 * Back button handler for the timetable editor: it logs the action and closes CourseAddActivity.
 */
package com.sollerix.course.android.course;

import android.util.Log;
import android.view.View;

final class CourseAddBackClickListener implements View.OnClickListener {   // back按钮
	
	
	final CourseAddActivity activity;
	CourseAddBackClickListener(CourseAddActivity activity) {
		this.activity = activity;
	}
	
	
	public final void onClick(View v) {
		Log.v("Activity.CousreAdd", "Back Finish");
		activity.finish();
	}
}
