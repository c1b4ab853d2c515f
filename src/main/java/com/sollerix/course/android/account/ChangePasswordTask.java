/*
 * Changes an account's password on a background thread and reports the outcome through the
 * activity's shared toast. The caller passes four strings to execute: the account id as a decimal
 * string, the user name, the old password and the new password. onPreExecute creates the control
 * object and the TimeSpan it fills, doInBackground hands both to the modify call, and
 * onPostExecute picks a message from the TimeSpan state.
 */
package com.sollerix.course.android.account;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.control.AccountControl;
import com.sollerix.course.android.entity.TimeSpan;

final class ChangePasswordTask extends AsyncTask
	{

		@Override
		protected Object doInBackground(Object params[])
		{
			String values[] = (String[])params;
			// Throws NumberFormatException if the first string is not a decimal long; for example
			// "42" gives 42L.
			long accountId = Long.parseLong(values[0]);
			String userName = values[1];
			String oldPassword = values[2];
			String newPassword = values[3];
            dataManager.modifyAccount(result, accountId, userName, oldPassword, newPassword);
			return result;
		}

		@Override
		protected void onPostExecute(Object response)
		{
			TimeSpan timespan = (TimeSpan)response;
			Log.v("Activity.AccountChangePassword", (new StringBuilder("query return : state = ")).append(timespan.getState()).append(", info = ").append(timespan.getInfo()).toString());
			// Dismissed before branching, so the dialog is gone even when the success branch
			// finishes the activity.
			dialog.dismiss();
			if (timespan.getState().equals("ok"))
			{
				Log.v("Activity.AccountChangePassword", "ChangePassword Succeed");
				activity.toast.setText(activity.getText(R.string.password_changed));
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.show();
				// Only success closes the screen; on every failure branch the user stays on it and
				// can try again.
				activity.finish();
			} else
			if (timespan.getState().equals("server_error"))
			{
				activity.toast.setText(activity.getString(R.string.notice_server_error));
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.show();
			} else
			if (timespan.getState().equals("http_error"))
			{
				activity.toast.setText(activity.getString(R.string.notice_http_error));
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.show();
			} else
			if (timespan.getState().equals("json_error"))
			{
				activity.toast.setText(activity.getString(R.string.notice_json_error));
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.show();
			} else
			{
				activity.toast.setText(activity.getString(R.string.notice_unknown_error));
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.show();
			}
		}

		@Override
		protected void onPreExecute()
		{
			dataManager = new AccountControl(activity);
			result = new TimeSpan();
			dialog = ProgressDialog.show(activity, null, activity.getText(R.string.changing_password), true, false);
		}

		private AccountControl dataManager;
		private TimeSpan result;
		private ProgressDialog dialog;
		final AccountChangePasswordActivity activity;

		ChangePasswordTask(AccountChangePasswordActivity activity)
		{
			this.activity = activity;
		}
	}
