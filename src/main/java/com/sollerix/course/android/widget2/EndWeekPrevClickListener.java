/*
 * Step button for the end-week column: takes the adapter position of the topmost visible row,
 * selects the one before and reports it as settled, e.g. top 4 gives 3.
 */
package com.sollerix.course.android.widget2;

import android.view.View;

final class EndWeekPrevClickListener implements View.OnClickListener {
	final CourseTimePicker picker;

	EndWeekPrevClickListener(CourseTimePicker coursePicker) {
		this.picker = coursePicker;
	}

	@Override
	public final void onClick(View view) {
		View topView = this.picker.endWeekList.getChildAt(0);
		int topPosition = this.picker.endWeekList.getPositionForView(topView);
		this.picker.endWeekList.setSelection(topPosition - 1);
		this.picker.onColumnChanged(this.picker.endWeekList, topPosition - 1);
	}
}
