package com.sollerix.course.android.account;

import android.util.Log;
import android.view.View;

/**
 * Closes the change password screen without changing the password.
 */
final class ChangePasswordBackListener implements View.OnClickListener
{
   final AccountChangePasswordActivity activity;

   ChangePasswordBackListener(AccountChangePasswordActivity activity)
   {
      this.activity = activity;
   }

   /**
    * Finishes without setting a result, so the caller gets the default cancelled result.
    */
   @Override
   public final void onClick(View view)
   {
      Log.v("Activity.AccountChangePassword", "Back Finish");
      this.activity.finish();
   }
}
