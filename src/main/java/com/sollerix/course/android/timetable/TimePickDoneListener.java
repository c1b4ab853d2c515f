/*
 * Receives the time chosen in the picker that TimetableItemClickListener opens, and writes it as
 * the end time of the slot at the activity's selectedIndex.
 */
package com.sollerix.course.android.timetable;

import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.widget2.PickListener;
import com.sollerix.course.android.widget2.TimePicker;

final class TimePickDoneListener implements PickListener {
	final TimetableItemClickListener owner;

	TimePickDoneListener(TimetableItemClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onPicked(TimePicker picker) {
		int hour = picker.getHour();
		int minute = picker.getMinute();
		// Joins the two padded parts with no separator, the same four-character shape the adapter
		// splits at index 2.
		String time = String.valueOf(TimetableViewActivity.padTwo(hour))
				+ TimetableViewActivity.padTwo(minute);
		// Only a changed value marks the timetable modified and redraws the list; picking the same
		// time changes nothing.
		if (!time.equals(((ClassPeriod) owner.activity.timeSlots.get(
				owner.activity.selectedIndex)).getEndTime())) {
			owner.activity.setModified(true);
			((ClassPeriod) owner.activity.timeSlots.get(owner.activity.selectedIndex))
					.setEndTime(time);
			owner.activity.slotAdapter.notifyDataSetChanged();
		}
	}
}
