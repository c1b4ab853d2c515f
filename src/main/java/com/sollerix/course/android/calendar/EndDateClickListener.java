/*
 * Opens a date picker dialog for the semester's end date, seeded with its year, 1-based month and
 * day from Semester. The picked result goes to DateSetListener, which is handed this listener.
 */
package com.sollerix.course.android.calendar;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.sollerix.course.android.widget2.DatePickerPanel;

final class EndDateClickListener implements View.OnClickListener {

    final CalendarViewActivity activity;

    @Override
    public final void onClick(final View v) {
        final int year = this.activity.semester.getEndYear();
        final int month = this.activity.semester.getEndMonth();
        final int day = this.activity.semester.getEndDay();

        Log.v("Activity.CalendarView", year + "-" + month + "-" + day);

        final DatePickerPanel picker = new DatePickerPanel(this.activity, year,
                month, day);

        final Dialog datePickerDialog = new Dialog(this.activity);

        // The dialog has no title bar, and a tap outside cancels it.
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        datePickerDialog.setCanceledOnTouchOutside(true);

        datePickerDialog.setContentView(picker.createView());
        // The dialog is attached to the panel before it is shown.
        picker.attachDialog(datePickerDialog);
        picker.setCallback(new DateSetListener(this));

        datePickerDialog.show();
    }

    EndDateClickListener(final CalendarViewActivity activity) {
        super();
        this.activity = activity;
    }
}
