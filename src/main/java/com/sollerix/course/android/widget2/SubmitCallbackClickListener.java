/*
 * Confirm handler: passes initStartWeek, initEndWeek, initInterval and initText to setValues,
 * notifies dialogListener if one is set, then dismisses the dialog.
 */
package com.sollerix.course.android.widget2;

import android.view.View;

final class SubmitCallbackClickListener implements View.OnClickListener {
	final CourseTimePicker picker;

	SubmitCallbackClickListener(CourseTimePicker coursePicker) {
		this.picker = coursePicker;
	}

	@Override
	public final void onClick(View view) {
		this.picker.setValues(this.picker.initStartWeek, this.picker.initEndWeek, this.picker.initInterval,
				this.picker.initText);
		if (this.picker.dialogListener != null)
			this.picker.dialogListener.onConfirmed();
		this.picker.dialog.dismiss();
	}
}
