package com.sollerix.course.android.widget2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards every finished text edit to the picker; the before and during callbacks are left empty
 * on purpose.
 */
final class DateTextWatcher implements TextWatcher {
	final CourseTimePicker picker;

	DateTextWatcher(CourseTimePicker coursePicker) {
		this.picker = coursePicker;
	}

	@Override
	public final void afterTextChanged(Editable paramEditable) {
		this.picker.setEditMode(true);
	}

	@Override
	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	@Override
	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}
}
