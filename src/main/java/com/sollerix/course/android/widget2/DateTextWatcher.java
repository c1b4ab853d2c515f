/*
 * Text watcher that switches its CourseTimePicker into edit mode after every text change; the
 * other two hooks do nothing.
 */
package com.sollerix.course.android.widget2;

import android.text.Editable;
import android.text.TextWatcher;

final class DateTextWatcher implements TextWatcher {
	final CourseTimePicker picker;

	DateTextWatcher(CourseTimePicker coursePicker) {
		this.picker = coursePicker;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		this.picker.setEditMode(true);
	}

	@Override
	public final void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s,
			int start, int before, int count) {
	}
}
