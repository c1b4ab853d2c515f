/*
 * Handles the action button. Outside editing it finishes the activity. While editing it checks the
 * semester's dates and, if they pass, stores the typed title and writes the semester through
 * DatabaseOperator.
 */
package com.sollerix.course.android.calendar;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.database.DatabaseOperator;

import java.util.Date;

final class SaveClickListener implements View.OnClickListener {

    final CalendarViewActivity activity;

    @Override
    public final void onClick(final View v) {
        if (this.activity.editing) {
            boolean isValidDate = true;
            // Semester dates are in seconds, so they are multiplied by 1000 for Date. getDay then
            // gives the weekday in the device's time zone, 0 for Sunday and 1 for Monday.
            final Date startDate = new Date(
                    this.activity.semester.getStartDate() * 1000);
            final Date endDate = new Date(
                    this.activity.semester.getEndDate() * 1000);

            // The term has to begin on a Monday and end on a Sunday
            if (startDate.getDay() != 1) {
                this.activity.toast.setText(this.activity
                        .getText(R.string.calendar_start_date_2));
                this.activity.toast.setDuration(Toast.LENGTH_SHORT);
                this.activity.toast.show();
                isValidDate = false;
            } else if (endDate.getDay() != 0) {
                Log.v("Activity.CalendarView", endDate.getDay() + " EEEE");
                this.activity.toast.setText(this.activity
                        .getText(R.string.calendar_end_date_2));
                this.activity.toast.setDuration(Toast.LENGTH_SHORT);
                this.activity.toast.show();
                isValidDate = false;
            } else if (startDate.getTime() > endDate.getTime()) {
                this.activity.toast.setText(this.activity
                        .getText(R.string.calendar_end_date_lower));
                this.activity.toast.setDuration(Toast.LENGTH_SHORT);
                this.activity.toast.show();
                isValidDate = false;
            }

            if (isValidDate) {
                // Editing ends before saving, and the title is taken from the input only at this
                // point.
                this.activity.editing = false;

                this.activity.updateEditState();

                this.activity.semester.setTitle(this.activity.nameInput
                        .getEditableText().toString());

                final DatabaseOperator op = new DatabaseOperator(this.activity);

                op.updateSchoolCalendar(this.activity.semester);

                // dateChanged is not cleared here; it stays set until a reset or a resume clears
                // it.
                if (this.activity.dateChanged) {
                    this.activity.editIcon.setVisibility(View.VISIBLE);
                }
                com.a.a.a.a(this.activity, "EVENT_CALENDAR", "LABEL_SAVE_CALENDAR");
            }
        } else {
            this.activity.finish();
        }
    }

    SaveClickListener(final CalendarViewActivity activity) {
        super();
        this.activity = activity;
    }
}
