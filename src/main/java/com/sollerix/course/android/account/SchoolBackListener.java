/*
 * Closes the school list with result code 0 and no data when the back view is clicked.
 */
package com.sollerix.course.android.account;

import android.util.Log;
import android.view.View;

final class SchoolBackListener implements View.OnClickListener {
	SchoolBackListener(SchoolListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Log.v("Activity.SchoolList", "Back Finish");
		activity.setResult(0);
		activity.finish();
	}

	final SchoolListActivity activity;
}
