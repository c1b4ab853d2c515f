/*
 * Opens a titleless date picker dialog seeded with the semester's start year, 1-based month and
 * day. The chosen date goes to StartDatePickedListener, which keeps this listener to reach the
 * activity.
 */
package com.sollerix.course.android.calendar;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.sollerix.course.android.widget2.DatePickerPanel;

final class StartDateClickListener implements View.OnClickListener {

    final CalendarViewActivity activity;

    @Override
    public final void onClick(final View v) {
        final int year = this.activity.semester.getStartYear();
        final int month = this.activity.semester.getStartMonth();
        final int day = this.activity.semester.getStartDay();

        Log.v("Activity.CalendarView", year + "-" + month + "-" + day);

        final DatePickerPanel picker = new DatePickerPanel(this.activity, year,
                month, day);

        final Dialog datePickerDialog = new Dialog(this.activity);

        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A tap outside the dialog cancels it.
        datePickerDialog.setCanceledOnTouchOutside(true);

        datePickerDialog.setContentView(picker.createView());
        // The panel gets its dialog before show, and its callback before the user can pick.
        picker.attachDialog(datePickerDialog);
        picker.setCallback(new StartDatePickedListener(this));

        datePickerDialog.show();
    }

    StartDateClickListener(final CalendarViewActivity activity) {
        super();
        this.activity = activity;
    }
}
