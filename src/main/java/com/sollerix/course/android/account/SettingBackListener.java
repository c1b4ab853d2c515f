/*
 * Click handler for the account-setting screen's back button. It logs, then finishes
 * AccountSettingActivity with no further work.
 */
package com.sollerix.course.android.account;

import android.util.Log;
import android.view.View;

final class SettingBackListener implements View.OnClickListener
{
   final AccountSettingActivity activity;

   SettingBackListener(AccountSettingActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view)
   {
      Log.v("Activity.AccountSetting", "Back Finish");
      this.activity.finish();
   }
}
