/*
 * Receives the year picked in a YearPicker, stores it in the activity's enrollYear and shows it in
 * enrollYearText. The confirm listener later reads that same enrollYear.
 */
package com.sollerix.course.android.account;

import com.sollerix.course.android.widget2.HourPickListener;
import com.sollerix.course.android.widget2.YearPicker;

final class YearPickerCallback implements HourPickListener
{
   final YearPickerClickListener owner;

   YearPickerCallback(YearPickerClickListener owner)
   {
      this.owner = owner;
   }

   @Override
   public final void onPicked(YearPicker picker)
   {
	   owner.activity.enrollYear = picker.getYear();
	   owner.activity.enrollYearText.setText(String.valueOf(owner.activity.enrollYear));
   }
}
