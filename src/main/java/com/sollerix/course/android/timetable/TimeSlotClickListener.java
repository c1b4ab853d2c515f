/*
 * Opens a time picker in a title-less dialog, which closes on an outside touch, for the period
 * whose row was clicked, and routes the chosen time back through TimePickedListener.
 */
package com.sollerix.course.android.timetable;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.sollerix.course.android.widget2.TimePicker;
import com.sollerix.course.android.entity.ClassPeriod;

final class TimeSlotClickListener implements View.OnClickListener {
	final TimetableViewActivity activity;
	
	TimeSlotClickListener(TimetableViewActivity timetableViewActivity)
    {
        activity = timetableViewActivity;
    }

    @Override
	public final void onClick(View view) {
        // The clicked view's id is used as the index into timeSlots and is stored on the activity,
        // where the pick listener reads it later.
        activity.selectedIndex = view.getId();
        ClassPeriod period = (ClassPeriod)activity.timeSlots.get(activity.selectedIndex);
        // Splits the hhmm start time to seed the picker, e.g. 0830 gives hour 8 and minute 30.
        int hour = Integer.parseInt(period.getStartTime().substring(0, 2));
        int minute = Integer.parseInt(period.getStartTime().substring(2));
        TimePicker timePicker = new TimePicker(activity, hour, minute);
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(timePicker.createView());
        timePicker.attachDialog(dialog);
        timePicker.setPickListener(new TimePickedListener(this));
        dialog.show();
    }
}
