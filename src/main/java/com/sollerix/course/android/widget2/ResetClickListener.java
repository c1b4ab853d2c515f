/*
 * Reset button for DatePickerPanel: restores the constructor date through setDate, then dismisses
 * the dialog.
 */
package com.sollerix.course.android.widget2;

import android.view.View;

final class ResetClickListener
		implements View.OnClickListener {
	final DatePickerPanel picker;

	ResetClickListener(DatePickerPanel datePicker) {
		this.picker = datePicker;
	}

	@Override
	public final void onClick(View view) {
		// setDate only stores the fields, so no list moves before the dialog closes.
		this.picker.setDate(this.picker.initialYear, this.picker.initialMonth, this.picker.initialDay);
		if (this.picker.resetCallback != null) {
			PickerObserver observer = this.picker.resetCallback;
		}

		this.picker.dialog.dismiss();
	}
}
