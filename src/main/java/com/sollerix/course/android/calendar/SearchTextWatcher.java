/*
 * After any change to the watched text, this marks the calendar activity as being edited and has
 * it refresh its edit state; the before-change and on-change callbacks do nothing.
 */
package com.sollerix.course.android.calendar;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher
    implements TextWatcher
{

    final CalendarViewActivity activity;

    SearchTextWatcher(CalendarViewActivity activity)
    {
    	this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {        	
        activity.editing = true;
        activity.updateEditState();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}   
    
}
