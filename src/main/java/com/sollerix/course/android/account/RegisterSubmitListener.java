package com.sollerix.course.android.account;

import android.view.View;

/**
 * Hands registration off to the activity.
 */
final class RegisterSubmitListener implements View.OnClickListener
{
   final AccountRegisterActivity activity;

   RegisterSubmitListener(AccountRegisterActivity paramAccountRegisterActivity)
   {
      this.activity = paramAccountRegisterActivity;
   }

   @Override
   public final void onClick(View paramView)
   {
      this.activity.submitRegistration();
   }
}
