/*
 * Marks the timetable as modified when the edited name differs from the current timetable's stored
 * name; the other two callbacks do nothing.
 */
package com.sollerix.course.android.timetable;

import android.text.Editable;
import android.text.TextWatcher;

final class TimetableTextWatcher implements TextWatcher {
	final TimetableViewActivity activity;

	TimetableTextWatcher(TimetableViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Typing the name back to its stored value does not clear the flag, since only
		// setModified(true) is called here.
		if (!activity.currentTimetable.getName().equals(s.toString())) {
			activity.setModified(true);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
