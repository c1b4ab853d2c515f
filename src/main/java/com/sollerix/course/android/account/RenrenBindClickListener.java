package com.sollerix.course.android.account;

import android.view.View;

final class RenrenBindClickListener implements View.OnClickListener
{
   final AccountSettingActivity activity;

   RenrenBindClickListener(AccountSettingActivity paramAccountSettingActivity)
   {
      this.activity = paramAccountSettingActivity;
   }

   @Override
   public final void onClick(View paramView)
   {
      this.activity.accountManager.setLoginCallback(new RenrenBindSilentCallback(this));
      this.activity.accountManager.login();
   }
}
