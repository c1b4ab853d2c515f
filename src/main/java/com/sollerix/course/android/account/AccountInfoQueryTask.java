package com.sollerix.course.android.account;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.control.SchoolInfoControl;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.TimeSpan;

/**
 * Looks up the server account of the signed-in Renren uid. A known account gives its user id, so
 * the upload that follows updates it; an unknown one ("not found") is created by that upload.
 */
final class AccountInfoQueryTask extends AsyncTask
	{

		/**
		 * Callers must pass a Long[] with the uid at index 0. An Object[] would fail this cast.
		 */
		@Override
		protected Object doInBackground(Object params[])
		{
			Long uids[] = (Long[])params;
			// The outcome of the lookup is written into result. That object is returned so
			// onPostExecute can branch on its state.
			userInfo = dataManager.getUserInformation(result, uids[0].longValue());
			return result;
		}

		@Override
		protected void onPostExecute(Object response)
		{
			TimeSpan timespan = (TimeSpan)response;
			Log.v("Activity.AccountSetting", "query return : state = " + timespan.getState() + ", info = " + timespan.getInfo());
			if (timespan.getState().equals("ok"))
			{
				// The server user id is stored under user_id before the upload starts, so the
				// upload updates this account.
				activity.getSharedPreferences("user_information", Context.MODE_PRIVATE).edit().putLong("user_id", userInfo.getUserId()).commit();
				new AccountSettingUploadTask(activity).execute(new Object[0]);
			} else
			if (timespan.getState().equals("server_error") && timespan.getInfo().equals("not found"))
			{
				// A "not found" reply means the account does not exist yet. The upload runs
				// without storing a user id.
				new AccountSettingUploadTask(activity).execute(new Object[0]);
			} else
			{
				// http_error and json_error each get their own notice; every other state shows the
				// server notice.
				activity.toast.setText(activity.getString(timespan.getState().equals("http_error") ? R.string.notice_http_error : timespan.getState().equals("json_error") ? R.string.notice_json_error : R.string.notice_server_error));
				activity.toast.setDuration(Toast.LENGTH_LONG);
				activity.toast.show();
			}
		}

		/**
		 * This runs on the UI thread before doInBackground, so both fields exist when the
		 * background work starts.
		 */
		@Override
		protected void onPreExecute()
		{
			dataManager = new SchoolInfoControl(activity);
			result = new TimeSpan();
		}

		private SchoolInfoControl dataManager;
		private TimeSpan result;
		private CourseEntry userInfo;
		final AccountSettingActivity activity;

		AccountInfoQueryTask(AccountSettingActivity activity)
		{
			this.activity = activity;
		}
	}
