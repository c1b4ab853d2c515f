/*
 * Click handler that passes the register screen's submit button to
 * AccountRegisterActivity.submitRegistration, where the work is done.
 */
package com.sollerix.course.android.account;

import android.view.View;

final class RegisterSubmitListener implements View.OnClickListener
{
   final AccountRegisterActivity activity;

   RegisterSubmitListener(AccountRegisterActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view)
   {
      this.activity.submitRegistration();
   }
}
