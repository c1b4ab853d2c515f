/*
 * Back button handler for the slot list: it closes CourseAddListActivity.
 */
package com.sollerix.course.android.course;

import android.view.View;

final class CourseAddListBackClickListener implements View.OnClickListener {
	
	final CourseAddListActivity activity;
	CourseAddListBackClickListener(CourseAddListActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.finish();
	}
}
