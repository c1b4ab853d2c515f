/*
 * Marks the course view as edited: after every text change it calls switchMode(true) on the
 * activity, while the before and during callbacks do nothing.
 */
package com.sollerix.course.android.course;

import android.text.Editable;
import android.text.TextWatcher;

final class CourseViewTextWatcher implements TextWatcher {
    final CourseViewActivity activity;

    CourseViewTextWatcher(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        this.activity.switchMode(true);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
