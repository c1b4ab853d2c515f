/*
 * Opens the edit screen for a tapped course in the slot list. It looks up the tapped schedule
 * through the activity's adapter, passes that schedule's id with the activity's weekDay and
 * classSeq to CourseAddListUpdateActivity, and then closes the list.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.sollerix.course.android.entity.ScheduleEntity;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {
	
	final CourseAddListActivity activity;
	ChildClickListener(CourseAddListActivity activity) {
		this.activity = activity;
	}
	
	public final boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// getSchedule resolves only the existed and pickable groups; group 1 has no children to
		// tap.
		ScheduleEntity course = activity.adapter.getSchedule(groupPosition, childPosition);
		Intent intent = new Intent();
		intent.setClass(activity, CourseAddListUpdateActivity.class);
		intent.putExtra("scheduleId", course.getId());
		intent.putExtra("weekDay", activity.weekDay);
		intent.putExtra("classSeq",  activity.classSeq);
		activity.startActivity(intent);
		// finish() takes the list off the back stack, so Back from the edit screen does not return
		// to it.
		activity.finish();
		
		return false;
	}
	
}
