/*
 * Registers an account in the background in two server steps: AccountControl.autoRegister creates
 * an account, then modifyAccount sets the chosen user name and password on it. Every outcome
 * travels in the single TimeSpan result, and its state string picks the branch in onPostExecute.
 * onPreExecute must run first, because it creates the service, the result and the modal progress
 * dialog. On success, the user name and id go into preferences, has_login is set, and schedules
 * held under user id 0 are moved to the new id.
 */
package com.sollerix.course.android.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.control.AccountControl;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.TimeSpan;

final class AutoRegisterTask extends AsyncTask<Object, Object, Object>
{
   private AccountControl registerService;
   private ProgressDialog progressDialog;
   private TimeSpan result;
   final AccountRegisterActivity activity;

   AutoRegisterTask(AccountRegisterActivity activity)
   {
      this.activity = activity;
   }

   @Override
   protected final Object doInBackground(Object[] params) {
     // The cast works only if execute was called with a String array of at least two items: the
     // user name, then the password.
     String[] values = (String[])params;
     this.activity.registeredAccount = this.registerService.autoRegister(this.result);

     if(this.result.getState().equals("ok")){
	     Log.v("Activity.AccountRegister", "AutoRegister Succeed");
	     String userName = values[0];
	     String password = values[1];
	     long userId = this.activity.registeredAccount.getUserId();
	     // The auto-registered account's name is passed to modifyAccount as the old password.
	     String oldPassword = this.activity.registeredAccount.getName();
     	 this.registerService.modifyAccount(this.result, userId, userName, oldPassword, password);
     }else{
	     	// Any state other than ok from autoRegister is rewritten as server_error with info
	     	// AutoRegisterFailed, and onPostExecute shows that info text as it is in a toast.
	     	this.result.setState("server_error");
	     	this.result.setInfo("AutoRegisterFailed");
     }

     return this.result;
   }

   @Override
   protected final void onPostExecute(Object response) {
      TimeSpan timeSpan = (TimeSpan)response;
      Log.v("Activity.AccountRegister", "query return : state = " + timeSpan.getState() + ", info = " + timeSpan.getInfo());
      // The dialog is dismissed before any branch runs, so it closes on every outcome.
      this.progressDialog.dismiss();

      if (timeSpan.getState().equals("ok")) {
    	  Log.v("Activity.AccountRegister", "Register Succeed");

	       this.activity.toast.setText(this.activity.getText(R.string.account_register_success));
	       this.activity.toast.setDuration(Toast.LENGTH_LONG);
	       this.activity.toast.show();
	       SharedPreferences.Editor editor = this.activity.getSharedPreferences("user_information", Context.MODE_PRIVATE).edit();
	       editor.putString("user_name", this.activity.nameInput.getText().toString());
	       editor.putLong("user_id", this.activity.registeredAccount.getUserId());
	       editor.commit();

	       this.activity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("has_login", true).commit();
	       DatabaseOperator db = new DatabaseOperator(this.activity);
	       // Schedules stored with creator id 0 and with user id 0 are both reassigned to the
	       // newly registered user id before the screen closes.
	       db.reassignSchedulesCreator(0L, this.activity.registeredAccount.getUserId());
	       db.reassignScheduleUser(0L, this.activity.registeredAccount.getUserId());
	       this.activity.finish();
      } else if(timeSpan.getState().equals("server_error")){
    	  if(timeSpan.getInfo().equals("AutoRegisterFailed")){
    		  this.activity.toast.setText(timeSpan.getInfo());
    	      this.activity.toast.setDuration(Toast.LENGTH_LONG);
    	      this.activity.toast.show();
    	  }
    	  else if(timeSpan.getInfo().equals("exist")){
    		  this.activity.toast.setText(this.activity.getText(R.string.account_already_exist));
    		  this.activity.toast.setDuration(Toast.LENGTH_LONG);
    		  this.activity.toast.show();
    	  }
      } else if(timeSpan.getState().equals("http_error")){
    	  this.activity.toast.setText(timeSpan.getInfo());
    	  this.activity.toast.setDuration(Toast.LENGTH_LONG);
    	  this.activity.toast.show();
      } else if (timeSpan.getState().equals("json_error")){
    	  this.activity.toast.setText(timeSpan.getInfo());
    	  this.activity.toast.setDuration(Toast.LENGTH_LONG);
    	  this.activity.toast.show();
      } else{
    	  this.activity.toast.setText(this.activity.getString(R.string.other_error));
    	  this.activity.toast.setDuration(Toast.LENGTH_LONG);
    	  this.activity.toast.show();
      }
   }

   @Override
   protected final void onPreExecute()
   {
      this.registerService = new AccountControl(this.activity);
      this.result = new TimeSpan();
      this.progressDialog = ProgressDialog.show(this.activity, null, this.activity.getText(R.string.register_auto), true, false);
   }
}
