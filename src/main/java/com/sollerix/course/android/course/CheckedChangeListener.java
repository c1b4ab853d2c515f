/*
 * Puts the course view into edit mode through switchMode(true) on every check change, whatever the
 * new checked state is.
 */
package com.sollerix.course.android.course;

import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final CourseViewActivity activity;

    CheckedChangeListener(CourseViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.switchMode(true);
    }
}
