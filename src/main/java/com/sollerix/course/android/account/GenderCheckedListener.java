/*
 * Maps the checked radio button to the activity's userType: 0 for the student button, 1 for the
 * teacher button.
 */
package com.sollerix.course.android.account;

import android.widget.RadioGroup;

final class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener
{
   final AccountInformationActivity activity;

   GenderCheckedListener(AccountInformationActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId)
   {
      // Any other checked id leaves userType unchanged.
      if (checkedId == this.activity.studentRadio.getId())
    	  this.activity.userType = 0;
      else if (checkedId == this.activity.teacherRadio.getId())
          this.activity.userType = 1;
   }
}
