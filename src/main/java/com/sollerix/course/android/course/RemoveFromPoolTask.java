/*
 * Background task that removes one course from the pool through ScheduleControl and logs the
 * outcome. doInBackground expects a Long array whose first element is the course id, and it fills
 * a fresh TimeSpan with the service's state and info. onPostExecute only logs success when the
 * state is "ok", and logs the state and info otherwise; nothing is shown on screen.
 */
package com.sollerix.course.android.course;

import android.os.AsyncTask;
import android.util.Log;

import com.sollerix.course.android.entity.TimeSpan;
import com.sollerix.course.android.control.ScheduleControl;

final class RemoveFromPoolTask extends AsyncTask {

	final CourseViewActivity activity;
	@SuppressWarnings("unchecked")
	protected Object doInBackground(Object... params) {

		Long[] ids = (Long[]) params;
		TimeSpan result = new TimeSpan();
		Long courseId = ids[0];

		ScheduleControl dataService = new ScheduleControl(activity);

		dataService.removeGradeFromPool(result, courseId);
		return result;
	}

	protected void onPostExecute(Object result) {
		Log.v("Activity.CourseView",
				"query return : state = " + ((TimeSpan) result).getState()
						+ ", info = " + ((TimeSpan) result).getInfo());
		if (((TimeSpan) result).getState().equals("ok")) {
			// report success 
			Log.v("Activity.CourseView", "Sub succeed");
		} else {
			// report error

			Log.v("Activity.CourseView",
					"Sub failed = state: " + ((TimeSpan) result).getState()
							+ "info: " + ((TimeSpan) result).getInfo());
		}
	}

	RemoveFromPoolTask(CourseViewActivity parent) {
		activity = parent;
	}
	

}
