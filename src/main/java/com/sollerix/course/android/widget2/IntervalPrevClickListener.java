/*
 * Step button for the interval column: takes the adapter position of the topmost visible row,
 * selects the one before and reports it as settled, e.g. top 4 gives 3.
 */
package com.sollerix.course.android.widget2;

import android.view.View;

final class IntervalPrevClickListener implements View.OnClickListener {
	final CourseTimePicker picker;

	IntervalPrevClickListener(CourseTimePicker coursePicker) {
		this.picker = coursePicker;
	}

	@Override
	public final void onClick(View view) {
		View topView = this.picker.intervalList.getChildAt(0);
		int topPosition = this.picker.intervalList.getPositionForView(topView);
		this.picker.intervalList.setSelection(topPosition - 1);
		this.picker.onColumnChanged(this.picker.intervalList, topPosition - 1);
	}
}
