/*
 * When the date picker's selection changes, this builds midnight local time for the chosen day,
 * turns it into whole seconds since the epoch, and compares it with the semester end date held by
 * the parent listener's activity. Only a different value changes anything: the activity is marked
 * as editing with a changed date, its edit icon is hidden, its edit state is refreshed, and the
 * new end date is stored and shown.
 */
package com.sollerix.course.android.calendar;

import android.util.Log;
import android.view.View;

import com.sollerix.course.android.widget2.DatePickerPanel;
import com.sollerix.course.android.widget2.PickerSelectionListener;

import java.util.Calendar;

final class DateSetListener implements PickerSelectionListener
{
    final EndDateClickListener parent;

    DateSetListener(EndDateClickListener parent)
    {
    	this.parent = parent;
    }

    @Override
    public final void onSelectionChanged(DatePickerPanel panel)
    {
        int year = panel.getYear();
        int month = panel.getMonth();
        int day = panel.getDay();
        Calendar calendar = Calendar.getInstance();
        // The picker's month is one-based but Calendar months start at zero, so picker month 3
        // becomes Calendar index 2. This set leaves the milliseconds of getInstance's current time
        // in place, and the division by 1000 below drops them.
        calendar.set(year, month - 1, day, 0, 0, 0);
        // seconds since the epoch
        long selected = calendar.getTimeInMillis() / 1000L;
        Log.v("now date = ", (new StringBuilder()).append(selected).toString());
        Log.v("ori date = ", (new StringBuilder()).append(parent.activity.semester.getEndDate()).toString());        
        // Picking the same day again gives an equal value and leaves all activity state untouched.
        if(selected != parent.activity.semester.getEndDate())
        {        	
            parent.activity.editing = true;
            parent.activity.dateChanged = true;
            // GONE removes the edit icon from the layout rather than only hiding it.
            parent.activity.editIcon.setVisibility(View.GONE);
            parent.activity.updateEditState();
            parent.activity.semester.setEndDate(selected);
            parent.activity.endDateValue.setText(parent.activity.semester.getEndDateText());
        }
    }
}
