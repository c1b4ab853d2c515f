/*
 * Login callback for the login button. On success, it stores the name and uid in user_information
 * and starts AccountInfoQueryTask with the uid, just as the bind callback does. On cancel, it
 * finishes the setting activity with result code 2, but only when that activity was opened with
 * action COURSEVIEW_TO_ACCOUNTSETTING.
 */
package com.sollerix.course.android.account;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sollerix.course.android.control.LoginCallback;

final class RenrenLoginCallback implements LoginCallback
{
   final RenrenLoginClickListener owner;

   RenrenLoginCallback(RenrenLoginClickListener owner)
   {
      this.owner = owner;
   }

   @Override
   public final void onLoginCancel()
   {
      Log.v("Activity.AccountSetting", "临时标记，登录人人, oncancel");
      Intent intent = owner.activity.getIntent();
      if (intent != null) {
      	// getAction is checked for null first, so an intent without an action is left alone and
      	// the activity stays open after a cancel.
      	if ((intent.getAction() != null) && (intent.getAction().equals("COURSEVIEW_TO_ACCOUNTSETTING"))) {
  	   		Log.v("Activity.AccountSetting", "Cancel 从CourseView过来的, finish");
  	   		owner.activity.setResult(2);
  	   		owner.activity.finish();
      	}
      }
   }

   @Override
   public final void onLoginSuccess(final long uid, final String renrenName)
   {
	  com.a.a.a.a(owner.activity, "EVENT_RENREN", "LABEL_RENREN_LOGIN_SUC");
      SharedPreferences.Editor editor = owner.activity.getSharedPreferences("user_information", Context.MODE_PRIVATE).edit();
      editor.putString("renren_name", renrenName);
      editor.putLong("renren_uid", uid);
      editor.commit();
      Log.v("Activity.AccountSetting", "renren_uid = " + uid + ", renren_name = " + renrenName);
      new AccountInfoQueryTask(this.owner.activity).execute(new Long[] { Long.valueOf(uid) });
      Log.v("Activity.AccountSetting", "临时标记，登录人人, on complete");
   }
}
