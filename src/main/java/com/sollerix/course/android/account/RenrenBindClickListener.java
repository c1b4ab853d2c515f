/*
 * Click handler that installs a RenrenBindSilentCallback on the setting activity's accountManager
 * before calling login, so the login outcome goes to that callback.
 */
package com.sollerix.course.android.account;

import android.view.View;

final class RenrenBindClickListener implements View.OnClickListener
{
   final AccountSettingActivity activity;

   RenrenBindClickListener(AccountSettingActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view)
   {
      this.activity.accountManager.setLoginCallback(new RenrenBindSilentCallback(this));
      this.activity.accountManager.login();
   }
}
