/*
 * Opens the department list for the school chosen on the account-information screen. If no school
 * is chosen yet, it shows a long toast instead.
 */
package com.sollerix.course.android.account;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.sollerix.course.android.R;

final class DepartmentSelectListener implements View.OnClickListener
{
   final AccountInformationActivity activity;

   DepartmentSelectListener(AccountInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view)
   {
      Log.v("Activity.AccountInformation", "Select department");

      if (this.activity.selectedSchool == null) {
          this.activity.toast.setText(this.activity.getText(R.string.you_must_select_a_school));
          this.activity.toast.setDuration(Toast.LENGTH_LONG);
          this.activity.toast.show();
      } else {//Go to department list page
    	  Intent myIntent = new Intent();
          myIntent.setClass(activity,DepartmentListActivity.class);
          myIntent.putExtra("school", this.activity.selectedSchool);
          // The chosen school is passed as the school extra, and request code 1 lets the activity
          // tell this reply apart in its result handling.
          this.activity.startActivityForResult(myIntent, 1);
      }
   }
}
