/*
 * Uploads the stored user information in the background and, on success, records the login locally
 * and moves schedules held under id 0 to the returned user id. onPreExecute must run first: it
 * builds the control object, the empty TimeSpan that object fills in, reads the user info from
 * preferences and shows a non-cancelable progress dialog. doInBackground hands that TimeSpan and
 * user info to the upload call, and onPostExecute reads the TimeSpan state to choose a toast and
 * an event for each outcome.
 */
package com.sollerix.course.android.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.control.SchoolInfoControl;
import com.sollerix.course.android.database.DatabaseOperator;
import com.sollerix.course.android.entity.CourseEntry;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.preference.PreferenceReader;

final class AccountSettingUploadTask extends AsyncTask {
	/**
	 * The one TimeSpan shared by all three phases: created in onPreExecute, filled by the upload
	 * call, returned from doInBackground and read back in onPostExecute.
	 */
	private TimeSpan result;// 返回信息
	final AccountSettingActivity activity;
	private ProgressDialog progressDialog;
	private CourseEntry userInfo;
	private SchoolInfoControl dataManager;

	AccountSettingUploadTask(AccountSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Ignores params; the data to send was read from preferences in onPreExecute.
		dataManager.uploadUserInformation(result, userInfo);
		return result;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The TimeSpan carries the state and a detail message in info; every branch below keys off
		// the state.
		TimeSpan timeSpan = (TimeSpan) result;
		Log.v("Activity.AccountSetting", "query return : state = "
				+ timeSpan.getState() + ", info = " + timeSpan.getInfo());
		if (timeSpan.getState().equals("ok")) {
			Log.v("Activity.AccountSetting", "upload userinformation succeed");
			Editor editor = activity.getSharedPreferences(
					"user_information", Activity.MODE_PRIVATE).edit();
			// userInfo is the object passed to the upload call, so its id is read after that call
			// has returned.
			editor.putLong("user_id", userInfo.getUserId());
			editor.commit();
			activity.toast.setText(activity.getText(R.string.account_upload_success));
			activity.toast.setDuration(Toast.LENGTH_SHORT);
			activity.toast.show();
			
			// Set after the toast and before the schedule reassignment, so the login flag is
			// already true when schedules move.
			activity.getSharedPreferences(
					"setting", Activity.MODE_PRIVATE).edit().putBoolean("has_login", true).commit();
			
			// Moves schedule creator and user entries from id 0 to the uploaded user's id before
			// the activity switches to its logged-in view.
			DatabaseOperator db=new DatabaseOperator(activity);
			db.reassignSchedulesCreator(0L, userInfo.getUserId());
			db.reassignScheduleUser(0L, userInfo.getUserId());
			
			activity.showLoggedIn();
			
			com.a.a.a.a(activity,
					"EVENT_ID_ACCESS_OK", "LABEL_ACCOUNTSETTING_NETWORK");

		} else if (timeSpan.getState().equals("server_error")) {
			activity.toast.setText(activity.getText(R.string.account_upload_failed));
			activity.toast.setDuration(Toast.LENGTH_LONG);
			activity.toast.show();
			
			com.a.a.a.a(activity,
					"EVENT_ID_ACCESS_SERVER_ERROR",
					"LABEL_ACCOUNTINFORMATION_NETWORK");
		} else if (timeSpan.getState().equals("http_error")) {
			activity.toast.setText(activity.getText(R.string.account_upload_failed));
			activity.toast.setDuration(Toast.LENGTH_LONG);
			activity.toast.show();
			com.a.a.a.a(activity,
					"EVENT_ID_ACCESS_INTERNET_ERROR",
					"LABEL_ACCOUNTSETTING_NETWORK");
		} else if (timeSpan.getState().equals("json_error")) {
			activity.toast.setText(activity.getText(R.string.account_upload_failed));
			activity.toast.setDuration(Toast.LENGTH_LONG);
			activity.toast.show();
			com.a.a.a.a(activity,
					"EVENT_ID_ACCESS_JSON_ERROR",
					"LABEL_ACCOUNTSETTING_NETWORK");
		} else {
			activity.toast.setText(activity.getString(R.string.notice_unknown_error));
			activity.toast.setDuration(Toast.LENGTH_LONG);
			activity.toast.show();
			com.a.a.a.a(activity,
					"EVENT_ID_ACCESS_UNKNOWN_ERROR",
					"LABEL_ACCOUNTSETTING_NETWORK");
		}
		// Runs after whichever branch was taken, including the unknown-state one, so the dialog
		// closes once any result arrives.
		progressDialog.dismiss();
	}

	@Override
	protected void onPreExecute() {
		dataManager = new SchoolInfoControl(activity);
		result = new TimeSpan();
		userInfo = PreferenceReader.getUserInfo(activity);
		// Indeterminate and not cancelable, so the user waits until onPostExecute dismisses it.
		progressDialog = ProgressDialog.show(activity, null, activity.getText(R.string.account_uploading), true, false);
	}

}
