/*
 * Cancel button handler for DatePickerPanel: notifies the panel's selection callback with the
 * panel, if one is set, then cancels the dialog.
 */
package com.sollerix.course.android.widget2;

import android.view.View;

final class CancelClickListener
		implements View.OnClickListener {
	final DatePickerPanel picker;

	CancelClickListener(DatePickerPanel datePicker) {
		this.picker = datePicker;
	}

	@Override
	public final void onClick(View view) {
		if (this.picker.callback != null) {
			this.picker.callback.onSelectionChanged(this.picker);
		}
		this.picker.dialog.cancel();
	}
}
