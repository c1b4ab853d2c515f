/*
 * Click handler for the register screen's back button. It logs, then finishes
 * AccountRegisterActivity without registering anything.
 */
package com.sollerix.course.android.account;

import android.util.Log;
import android.view.View;

final class RegisterBackListener implements View.OnClickListener
{
   final AccountRegisterActivity activity;

   RegisterBackListener(AccountRegisterActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view)
   {
      Log.v("Activity.AccountRegister", "Back Finish");
      this.activity.finish();
   }
}
