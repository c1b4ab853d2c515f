/*
 * Handles taps on group headers in the slot list. The pickable group toggles between expanded and
 * collapsed. The header-only group 1 creates a placeholder course and goes straight to the edit
 * screen for the activity's weekDay and classSeq. Returning true consumes every group click, so
 * the list never toggles a group on its own, and taps on group 0 do nothing.
 */
package com.sollerix.course.android.course;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.sollerix.course.android.R;
import com.sollerix.course.android.entity.ScheduleEntity;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	final CourseAddListActivity activity;
	GroupClickListener(CourseAddListActivity activity) {

		this.activity = activity;
	}
	
	public final boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		Log.v("Activity.CourseAddList", "On Groupclick");
		switch (groupPosition) {
		
		case CourseAddListAdapter.GROUP_CLASS_PICKABLE:
			if (activity.expandableList.isGroupExpanded(groupPosition)) {
				Log.v("Activity.CourseAddList", "collapse Group Pickable");
				activity.expandableList.collapseGroup(groupPosition);
			}
			else {
				Log.v("Activity.CourseAddList", "expand Group Pickable");
				activity.expandableList.expandGroup(groupPosition);
				// After expanding, the selection moves to the pickable header.
				activity.expandableList.setSelectedGroup(groupPosition);
			}
			break;
		
		case 1:
			// The placeholder gets the course_empty name and id -1. It is appended to the pickable
			// group before the intent carries id -1 to the edit screen.
			ScheduleEntity course = new ScheduleEntity();
			course.setCourseName(activity.resources.getString(R.string.course_empty));
			course.setId(-1L);
			activity.adapter.addSchedule(CourseAddListAdapter.GROUP_CLASS_PICKABLE, course);
			
			Intent intent = new Intent();
			intent.setClass(activity, CourseAddListUpdateActivity.class);
			intent.putExtra("scheduleId", course.getId());
			intent.putExtra("weekDay", activity.weekDay);
			intent.putExtra("classSeq", activity.classSeq);
			activity.startActivity(intent);
			// The list is finished, as in ChildClickListener, so Back from the edit screen skips
			// it.
			activity.finish();
			break;
		}
		return true;
	}
}
