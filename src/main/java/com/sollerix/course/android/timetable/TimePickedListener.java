/*
 * Receives the time chosen in the picker opened for a period and writes it as that period's start
 * time, using the owning click listener's activity and its selectedIndex.
 */
package com.sollerix.course.android.timetable;

import android.util.Log;

import com.sollerix.course.android.widget2.PickListener;
import com.sollerix.course.android.widget2.TimePicker;
import com.sollerix.course.android.entity.ClassPeriod;

final class TimePickedListener implements PickListener {
	final TimeSlotClickListener owner;
	
	TimePickedListener(TimeSlotClickListener timeSlotClickListener)
    {
        owner = timeSlotClickListener;
    }
    @Override
	public final void onPicked(TimePicker timePicker)
    {
        int hour = timePicker.getHour();
        int minute = timePicker.getMinute();
        // Builds the stored hhmm form from two zero-padded parts, e.g. hour 8 and minute 5 give
        // 0805.
        String time = (new StringBuilder(String.valueOf(TimetableViewActivity.padTwo(hour)))).append(TimetableViewActivity.padTwo(minute)).toString();
        // Only a changed time marks the timetable modified and refreshes the list, so picking the
        // same time leaves the button state unchanged.
        if(!time.equals(((ClassPeriod)owner.activity.timeSlots.get(owner.activity.selectedIndex)).getStartTime()))
        {
            Log.v(owner.activity.TAG, "onStartTime, setModfied true");
            owner.activity.setModified(true);
            ((ClassPeriod)owner.activity.timeSlots.get(owner.activity.selectedIndex)).setStartTime(time);
            owner.activity.slotAdapter.notifyDataSetChanged();
        }
    }

}
