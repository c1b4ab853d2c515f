/*
 * Click handler on the account-setting screen that starts AccountChangePasswordActivity with
 * startActivity, so the setting screen receives no result from it.
 */
package com.sollerix.course.android.account;

import android.content.Intent;
import android.view.View;

final class OpenChangePasswordListener implements View.OnClickListener
{
   final AccountSettingActivity activity;

   OpenChangePasswordListener(AccountSettingActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view)
   {
      Intent myIntent = new Intent();
      myIntent.setClass(this.activity, AccountChangePasswordActivity.class);
      this.activity.startActivity(myIntent);
   }
}
