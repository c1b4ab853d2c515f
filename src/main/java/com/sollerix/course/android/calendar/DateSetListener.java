package com.sollerix.course.android.calendar;

import android.util.Log;
import android.view.View;

import com.sollerix.course.android.widget2.DatePickerPanel;
import com.sollerix.course.android.widget2.PickerSelectionListener;

import java.util.Calendar;

final class DateSetListener implements PickerSelectionListener
{
    final EndDateClickListener activity;

    DateSetListener(EndDateClickListener endclicklistener)
    {
    	activity = endclicklistener;
    }

    @Override
    public final void onSelectionChanged(DatePickerPanel datepickerpanel)
    {
        int year = datepickerpanel.getYear();
        int month = datepickerpanel.getMonth();
        int day = datepickerpanel.getDay();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so the picker's month is shifted down by one; a picker
        // month of 3 becomes 2. Hour, minute and second are zeroed so the value is midnight of the
        // chosen day.
        calendar.set(year, month - 1, day, 0, 0, 0);
        // seconds since the epoch
        long selected = calendar.getTimeInMillis() / 1000L;
        Log.v("now date = ", (new StringBuilder()).append(selected).toString());
        Log.v("ori date = ", (new StringBuilder()).append(activity.activity.semester.getEndDate()).toString());        
        // Only a real change marks the screen as edited; picking the same end date again leaves
        // the edit state and the stored semester untouched.
        if(selected != activity.activity.semester.getEndDate())
        {        	
            activity.activity.editing = true;
            activity.activity.dateChanged = true;
            // GONE removes the edit icon from the layout rather than only hiding it.
            activity.activity.editIcon.setVisibility(View.GONE);
            activity.activity.updateEditState();
            // The end date is stored before the label is refreshed, because the label text is read
            // back from the semester.
            activity.activity.semester.setEndDate(selected);
            activity.activity.endDateValue.setText(activity.activity.semester.getEndDateText());
        }
    }
}
