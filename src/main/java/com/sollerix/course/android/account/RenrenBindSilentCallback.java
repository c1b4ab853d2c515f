/*
 * Login callback for the bind button. On success, it saves the returned name and uid in the
 * user_information preferences and starts AccountInfoQueryTask with the uid. A cancel does
 * nothing.
 */
package com.sollerix.course.android.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sollerix.course.android.control.LoginCallback;

final class RenrenBindSilentCallback implements LoginCallback
{
   final RenrenBindClickListener owner;

   RenrenBindSilentCallback(RenrenBindClickListener owner)
   {
      this.owner = owner;
   }

   @Override
   public final void onLoginCancel()
   {
   }

   @Override
   public final void onLoginSuccess(long uid, String renrenName)
   {
      SharedPreferences.Editor editor = owner.activity.getSharedPreferences("user_information", Context.MODE_PRIVATE).edit();
      editor.putString("renren_name", renrenName);
      editor.putLong("renren_uid", uid);
      editor.commit();
      Log.v("Activity.AccountSetting", "renren_uid = " + uid + ", renren_name = " + renrenName);
      // The uid is passed as a one-element Long array, the task's only parameter.
      new AccountInfoQueryTask(this.owner.activity).execute(new Long[] { Long.valueOf(uid) });
   }
}
