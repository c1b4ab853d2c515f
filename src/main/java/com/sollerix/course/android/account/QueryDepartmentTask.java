/*
 * Loads the departments of one school in the background and adds them to the department list.
 * onPreExecute creates the control object and an empty TimeSpan and shows a non-cancelable dialog.
 * doInBackground stores the fetched list in the activity's departments field while the control
 * fills the TimeSpan. onPostExecute then reads the state and either adds each department to the
 * adapter or shows a toast and event for the error.
 */
package com.sollerix.course.android.account;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.sollerix.course.android.R;
import com.sollerix.course.android.control.SchoolInfoControl;
import com.sollerix.course.android.entity.Label;
import com.sollerix.course.android.entity.TimeSpan;

final class QueryDepartmentTask extends AsyncTask
	{

		@Override
		protected Object doInBackground(Object params[])
		{
			// execute takes Label varargs and needs at least one; only the first school is
			// queried.
			Label schools[] = (Label[])params;
			activity.departments = dataManager.getDepartments(result, schools[0]);
			return result;
		}

		@Override
		protected void onPostExecute(Object response)
		{
			TimeSpan timespan = (TimeSpan)response;
			Log.v("Activity.DepartmentList", (new StringBuilder("query return : state = ")).append(timespan.getState()).append(", info = ").append(timespan.getInfo()).toString());
			if (timespan.getState().equals("ok"))
			{
				Log.v("Activity.DepartmentList", "QueryDepartmentBySchool succeed");
				// Reads the list that doInBackground stored on the activity, so this loop depends
				// on that field having been set by the same run.
				for (int i = 0; i < activity.departments.size(); i++)
					activity.adapter.addItem(activity.departments.get(i));

				// Called once after all items are added, so the list redraws a single time.
				activity.adapter.notifyDataSetChanged();
				com.a.a.a.a(activity, "EVENT_ID_ACCESS_OK", "LABEL_DEPARTMENTLIST_NETWORK");
			} else
			if (timespan.getState().equals("server_error"))
			{
				Log.d("Activity.DepartmentList", "QueryDepartmentBySchool server_error");
				activity.toast.setText(activity.getString(R.string.notice_server_error));
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.show();
				com.a.a.a.a(activity, "EVENT_ID_ACCESS_SERVER_ERROR", "LABEL_DEPARTMENTLIST_NETWORK");
			} else
			if (timespan.getState().equals("http_error"))
			{
				activity.toast.setText(activity.getString(R.string.notice_http_error));
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.show();
				com.a.a.a.a(activity, "EVENT_ID_ACCESS_INTERNET_ERROR", "LABEL_DEPARTMENTLIST_NETWORK");
			} else
			if (timespan.getState().equals("json_error"))
			{
				activity.toast.setText(activity.getText(R.string.notice_json_error));
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.show();
				com.a.a.a.a(activity, "EVENT_ID_ACCESS_JSON_ERROR", "LABEL_DEPARTMENTLIST_NETWORK");
			} else
			{
				activity.toast.setText(activity.getString(R.string.notice_unknown_error));
				activity.toast.setDuration(Toast.LENGTH_SHORT);
				activity.toast.show();
				com.a.a.a.a(activity, "EVENT_ID_ACCESS_UNKNOWN_ERROR", "LABEL_DEPARTMENTLIST_NETWORK");
			}
			// Runs after every branch, so the loading dialog always closes once a result arrives.
			dialog.dismiss();
		}

		@Override
		protected void onPreExecute()
		{
			dataManager = new SchoolInfoControl(activity);
			result = new TimeSpan();
			dialog = ProgressDialog.show(activity, null, activity.getText(R.string.loading_departments), true, false);
		}

		private SchoolInfoControl dataManager;
		private TimeSpan result;
		private ProgressDialog dialog;
		final DepartmentListActivity activity;

		QueryDepartmentTask(DepartmentListActivity activity)
		{
			this.activity = activity;
		}
	}
