package com.sollerix.course.android.course;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches the row's views. viewType records which group's layout was inflated.
 */
final class ChildViewHolder {
	
	final CourseAddListAdapter adapter;
	private ChildViewHolder(CourseAddListAdapter classAdapter) {
		adapter = classAdapter;
	}

	/**
	 * The marker byte is ignored and only picks this constructor.
	 */
	ChildViewHolder(CourseAddListAdapter classAdapter, byte marker) {
		this(classAdapter);
	}
	
	RelativeLayout layout;
	TextView titleView;
	TextView subtitleView;
	TextView detailView;
	TextView extraView;
	int viewType;
}
