/*
 * Holds the views of one inflated child row, so getChildView can refill a reused row without
 * calling findViewById again.
 */
package com.sollerix.course.android.course;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ChildViewHolder {
	
	final CourseAddListAdapter adapter;
	ChildViewHolder(CourseAddListAdapter adapter) {
		this.adapter = adapter;
	}
	
	RelativeLayout layout;
	TextView titleView;
	TextView subtitleView;
	TextView detailView;
	TextView extraView;
	/**
	 * The group position this row was inflated for; a row is reused only for a child of that same
	 * group, because the two groups use different layouts.
	 */
	int viewType;
}
