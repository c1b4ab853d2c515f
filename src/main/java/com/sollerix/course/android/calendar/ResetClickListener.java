/*
 * Cancel button handler: it clears both edit flags, shows the edit icon again and refreshes the
 * buttons. loadSemester then reloads the stored semester, discarding unsaved title and date
 * changes.
 */
package com.sollerix.course.android.calendar;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {

    final CalendarViewActivity activity;

    @Override
    public final void onClick(final View v) {
        this.activity.editing = false;
        this.activity.dateChanged = false;
        this.activity.editIcon.setVisibility(View.VISIBLE);
        this.activity.updateEditState();
        this.activity.loadSemester();
    }

    ResetClickListener(final CalendarViewActivity activity) {
        super();
        this.activity = activity;
    }
}
