/*
 * Step button for the start-week column: takes the adapter position of the topmost visible row,
 * selects the next one and reports it as settled, e.g. top 4 gives 5.
 */
package com.sollerix.course.android.widget2;

import android.view.View;

final class StartWeekNextClickListener implements View.OnClickListener {
	final CourseTimePicker picker;

	StartWeekNextClickListener(CourseTimePicker coursePicker) {
		this.picker = coursePicker;
	}

	@Override
	public final void onClick(View view) {
		View topView = this.picker.startWeekList.getChildAt(0);
		int topPosition = this.picker.startWeekList.getPositionForView(topView);
		this.picker.startWeekList.setSelection(topPosition + 1);
		this.picker.onColumnChanged(this.picker.startWeekList, topPosition + 1);
	}
}
