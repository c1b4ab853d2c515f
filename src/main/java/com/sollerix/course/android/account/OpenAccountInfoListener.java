/*
 * Click handler on the account-setting screen that starts AccountInformationActivity as a plain
 * activity, so no result comes back to the setting screen.
 */
package com.sollerix.course.android.account;

import android.content.Intent;
import android.view.View;

final class OpenAccountInfoListener implements View.OnClickListener
{
   final AccountSettingActivity activity;

   OpenAccountInfoListener(AccountSettingActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view)
   {
      Intent myIntent = new Intent();
      myIntent.setClass(this.activity, AccountInformationActivity.class);
      this.activity.startActivity(myIntent);
   }
}
