/*
 * Receives the date chosen in the start-date picker. Only when it differs from the stored start
 * date does it update the semester and put the screen into editing.
 */
package com.sollerix.course.android.calendar;

import android.util.Log;
import android.view.View;

import com.sollerix.course.android.widget2.DatePickerPanel;
import com.sollerix.course.android.widget2.PickerSelectionListener;

import java.util.Calendar;

final class StartDatePickedListener implements PickerSelectionListener {
    final StartDateClickListener parent;

    @Override
    public final void onSelectionChanged(final DatePickerPanel panel) {
        final int year = panel.getYear();
        final int month = panel.getMonth();
        final int day = panel.getDay();

        final Calendar calendar = Calendar.getInstance();
        // The panel month is 1-based and Calendar months are 0-based, so 3 becomes 2. The time of
        // day is set to local midnight.
        calendar.set(year, month - 1, day, 0, 0, 0);

        // Calendar.set leaves the current milliseconds in place, and dividing by 1000 drops them.
        // The result is whole seconds, like the stored start date.
        final long selected = (calendar.getTimeInMillis()) / 1000;

        Log.v("now date = ", new StringBuilder().append(selected).toString());
        Log.v("ori date = ", new StringBuilder(String.valueOf(this.parent.activity.semester.getStartDate())).toString());
        // Picking the same day changes nothing.
        if (selected != this.parent.activity.semester.getStartDate()) {
            this.parent.activity.editing = true;
            this.parent.activity.dateChanged = true;
            this.parent.activity.editIcon.setVisibility(View.GONE);

            this.parent.activity.updateEditState();

            this.parent.activity.semester.setStartDate(selected);
            this.parent.activity.startDateValue
                    .setText(this.parent.activity.semester.getStartDateText());
        }
    }

    StartDatePickedListener(final StartDateClickListener parent) {
        super();
        this.parent = parent;
    }
}
