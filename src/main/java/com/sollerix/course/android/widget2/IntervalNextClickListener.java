package com.sollerix.course.android.widget2;

import android.view.View;

/**
 * Steps the interval list down one row: the top visible child's position plus one becomes the new
 * centered row.
 */
final class IntervalNextClickListener implements View.OnClickListener {
	final CourseTimePicker picker;

	IntervalNextClickListener(CourseTimePicker coursePicker) {
		this.picker = coursePicker;
	}

	@Override
	public final void onClick(View view) {
		View currentView = this.picker.intervalList.getChildAt(0);
		int currCenter = this.picker.intervalList.getPositionForView(currentView);
		this.picker.intervalList.setSelection(currCenter + 1);
		this.picker.onItemClicked(this.picker.intervalList, currCenter + 1);
	}
}
