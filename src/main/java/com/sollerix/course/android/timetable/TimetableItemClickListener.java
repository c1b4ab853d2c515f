/*
 * Opens a dialog with no title bar holding a time picker set to the tapped slot's end time;
 * TimePickDoneListener then stores the picked value.
 */
package com.sollerix.course.android.timetable;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.sollerix.course.android.entity.ClassPeriod;
import com.sollerix.course.android.widget2.TimePicker;

final class TimetableItemClickListener implements View.OnClickListener {
	final TimetableViewActivity activity;

	TimetableItemClickListener(TimetableViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The view id is the slot position set by the adapter. It is kept on the activity because
		// TimePickDoneListener reads selectedIndex later to know which slot to update.
		activity.selectedIndex = v.getId();
		ClassPeriod item = (ClassPeriod) activity.timeSlots.get(activity.selectedIndex);
		// End time is stored as four digits "HHMM", for example "0945" gives hour 9, minute 45; a shorter
		// string throws here.
		int hour = Integer.parseInt(item.getEndTime().substring(0, 2));
		int minute = Integer.parseInt(item.getEndTime().substring(2));
		TimePicker picker = new TimePicker(activity, hour, minute);
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Tapping outside the dialog closes it.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(picker.createView());
		picker.attachDialog(dialog);
		picker.setPickListener(new TimePickDoneListener(this));
		dialog.show();
	}
}
