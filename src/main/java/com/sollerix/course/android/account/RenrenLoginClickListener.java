/*
 * Click handler that sets a RenrenLoginCallback on the setting activity's accountManager before
 * calling login, so the outcome reaches that callback's success or cancel method.
 */
package com.sollerix.course.android.account;

import android.view.View;

final class RenrenLoginClickListener implements View.OnClickListener
{
   final AccountSettingActivity activity;

   RenrenLoginClickListener(AccountSettingActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view)
   {
      this.activity.accountManager.setLoginCallback(new RenrenLoginCallback(this));
      this.activity.accountManager.login();
   }
}
