/*
 * Opens CoursePoolActivity from the timetable editor. Unlike the list switch, it leaves
 * CourseAddActivity open underneath, so Back returns to it.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class CoursePoolClickListener implements View.OnClickListener {
	
	
	final CourseAddActivity activity;
	CoursePoolClickListener(CourseAddActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		Log.v("Activity.CousreAdd", "CoursePoolEntry");
		Intent intent = new Intent();
		intent.setClass(activity, CoursePoolActivity.class);
		activity.startActivity(intent);
	}
	
}
