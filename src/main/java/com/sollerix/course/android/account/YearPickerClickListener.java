/*
 * Opens a dialog with no title that holds a YearPicker for the enrollment year. Tapping outside
 * the dialog closes it, and the picked year reaches the activity through YearPickerCallback.
 */
package com.sollerix.course.android.account;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.sollerix.course.android.widget2.YearPicker;

final class YearPickerClickListener implements View.OnClickListener
{
   final AccountInformationActivity activity;

   YearPickerClickListener(AccountInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view)
   {
      Log.v("Activity.AccountInformation", "On click");
      // No year chosen yet: start the picker at 2008
      int initialYear = activity.enrollYear == -1 ? 2008 : activity.enrollYear;
      YearPicker yearPicker = new YearPicker(activity,initialYear);
      Dialog dialog = new Dialog(activity);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setCanceledOnTouchOutside(true);
      dialog.setContentView(yearPicker.createView());
      // The dialog and the listener are both attached before show, so the picker already has them
      // when the user can first pick.
      yearPicker.attachDialog(dialog);
      yearPicker.setYearListener(new YearPickerCallback(this));
      dialog.show();
   }
}
