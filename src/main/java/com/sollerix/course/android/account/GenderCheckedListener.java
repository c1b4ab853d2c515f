package com.sollerix.course.android.account;

import android.widget.RadioGroup;

/**
 * Maps the radio choice to userType: 0 for student, 1 for teacher; any other id leaves it as it
 * was.
 */
final class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener
{
   final AccountInformationActivity activity;

   GenderCheckedListener(AccountInformationActivity paramAccountInformationActivity)
   {
      this.activity = paramAccountInformationActivity;
   }

   @Override
   public final void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
   {
      if (paramInt == this.activity.studentRadio.getId())
    	  this.activity.userType = 0;
      else if (paramInt == this.activity.teacherRadio.getId())
          this.activity.userType = 1;
   }
}
