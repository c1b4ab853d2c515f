/*
 * Confirm handler: passes the picker's init fields to setValues, then repopulates the lists and
 * keeps the dialog open if hasTimeRange is set, or otherwise dismisses it.
 */
package com.sollerix.course.android.widget2;

import android.view.View;

final class SubmitClickListener
		implements View.OnClickListener {
	final CourseTimePicker picker;

	SubmitClickListener(CourseTimePicker coursePicker) {
		this.picker = coursePicker;
	}

	@Override
	public final void onClick(View view) {
		this.picker
				.setValues(this.picker.initStartWeek, this.picker.initEndWeek, this.picker.initInterval,
						this.picker.initText);
		if (this.picker.hasTimeRange)
			this.picker.populateLists();
		else
			this.picker.dialog.dismiss();
	}
}
