/*
 * Confirm handler that passes the picker's init fields to setValues and then dismisses the dialog,
 * with no callback.
 */
package com.sollerix.course.android.widget2;

import android.view.View;

final class SubmitDismissClickListener implements View.OnClickListener {
	final CourseTimePicker picker;

	SubmitDismissClickListener(CourseTimePicker coursePicker) {
		this.picker = coursePicker;
	}

	@Override
	public final void onClick(View view) {
		this.picker
				.setValues(this.picker.initStartWeek, this.picker.initEndWeek, this.picker.initInterval,
						this.picker.initText);
		this.picker.dialog.dismiss();
	}
}
