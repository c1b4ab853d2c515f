/*
 * Click handler on the account-setting screen that opens AccountRegisterActivity and expects a
 * result back.
 */
package com.sollerix.course.android.account;

import android.content.Intent;
import android.view.View;

final class OpenRegisterListener implements View.OnClickListener
{
   final AccountSettingActivity activity;

   OpenRegisterListener(AccountSettingActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view)
   {
      Intent myIntent = new Intent();
      myIntent.setClass(this.activity,AccountRegisterActivity.class);
      // Request code 0 identifies the register screen's reply when the setting activity handles
      // results.
      this.activity.startActivityForResult(myIntent,0);
   }
}
