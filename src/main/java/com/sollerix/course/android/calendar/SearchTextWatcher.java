package com.sollerix.course.android.calendar;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any change to the watched text puts the calendar screen into edit mode.
 */
final class SearchTextWatcher
    implements TextWatcher
{

    final CalendarViewActivity activity;

    SearchTextWatcher(CalendarViewActivity calendarviewactivity)
    {
    	activity = calendarviewactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {        	
        // This runs after every edit, including one that restores the earlier text, so editing
        // stays true once set.
        activity.editing = true;
        activity.updateEditState();
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {}
    
    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {}   
    
}
