/*
 * Searches schools by keyword in the background and fills the school list. The flow matches the
 * department query: onPreExecute prepares the control object, the TimeSpan and a non-cancelable
 * dialog, doInBackground stores the results on the activity, and onPostExecute branches on the
 * TimeSpan state. A server "not found" reply gets a dialog instead of a toast. From that dialog
 * the user can leave the list or go to feedback through the two dialog listeners.
 */
package com.sollerix.course.android.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.control.SchoolInfoControl;
import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.util.HintDialog;

final class QuerySchoolTask extends AsyncTask
	{

		@Override
		protected Object doInBackground(Object params[])
		{
			// Only the first keyword string is searched; any others are ignored.
			String keywords[] = (String[])params;
			activity.schools = dataManager.searchSchools(result, keywords[0]);
			return result;
		}

		@Override
		protected void onPostExecute(Object response)
		{
			TimeSpan timespan = (TimeSpan)response;
			Log.v("Activity.SchoolList", (new StringBuilder("query return : state = ")).append(timespan.getState()).append(", info = ").append(timespan.getInfo()).toString());
			if (timespan.getState().equals("ok"))
			{
				Log.v("Activity.SchoolList", "QuerySchoolAll succeed");
				for (int i = 0; i < activity.schools.size(); i++)
					activity.schoolAdapter.addItem(activity.schools.get(i));

				activity.schoolAdapter.notifyDataSetChanged();
				com.a.a.a.a(activity, "EVENT_ID_ACCESS_OK", "LABEL_SCHOOLLIST_NETWORK");
				// The hint dialog appears only after a successful search, once the list has been
				// filled.
				HintDialog.showHint(activity, "SCHOOL_LIST_HINT");
			} else
			if (timespan.getState().equals("server_error"))
			{
				// A server_error whose info is exactly "not found" means no school matched: a
				// non-cancelable dialog offers a button that finishes this list and one that
				// triggers the feedback path. Any other server_error info gets the generic server
				// error toast and event.
				if (timespan.getInfo().equals("not found"))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(activity.getText(R.string.school_not_found)).setCancelable(false).setPositiveButton("\u91CD\u65B0\u641C\u7D22", new SchoolNotFoundCancelListener(this)).setNegativeButton("\u53CD\u9988", new SchoolNotFoundFeedbackListener(this));
					builder.create().show();
				} else
				{
					Log.d("Activity.SchoolList", "QuerySchoolAll server_error");
					activity.toast.setText(activity.getString(R.string.notice_server_error));
					activity.toast.setDuration(Toast.LENGTH_SHORT);
					activity.toast.show();
					com.a.a.a.a(activity, "EVENT_ID_ACCESS_SERVER_ERROR", "LABEL_SCHOOLLIST_NETWORK");
				}
			} else
			if (timespan.getState().equals("http_error"))
			{
				activity.toast.setText(activity.getString(R.string.notice_http_error));
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.show();
				com.a.a.a.a(activity, "EVENT_ID_ACCESS_INTERNET_ERROR", "LABEL_SCHOOLLIST_NETWORK");
			} else
			if (timespan.getState().equals("json_error"))
			{
				activity.toast.setText(activity.getText(R.string.notice_json_error));
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.show();
				com.a.a.a.a(activity, "EVENT_ID_ACCESS_JSON_ERROR", "LABEL_SCHOOLLIST_NETWORK");
			} else
			{
				activity.toast.setText(activity.getString(R.string.notice_unknown_error));
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.show();
				com.a.a.a.a(activity, "EVENT_ID_ACCESS_UNKNOWN_ERROR", "LABEL_SCHOOLLIST_NETWORK");
			}
			// Runs after every branch, including the not-found dialog branch, so the dialogs do
			// not overlap.
			dialog.dismiss();
		}

		@Override
		protected void onPreExecute()
		{
			dataManager = new SchoolInfoControl(activity);
			result = new TimeSpan();
			dialog = ProgressDialog.show(activity, null, activity.getText(R.string.searching_schools), true, false);
		}

		private SchoolInfoControl dataManager;
		private TimeSpan result;
		private ProgressDialog dialog;
		final SchoolListActivity activity;

		QuerySchoolTask(SchoolListActivity activity)
		{
			this.activity = activity;
		}
	}
