/*
 * Closes the department list when its back view is clicked, logging the action under that screen's
 * log tag first.
 */
package com.sollerix.course.android.account;

import android.util.Log;
import android.view.View;

final class DepartmentBackListener
			implements View.OnClickListener
	{

		DepartmentBackListener(DepartmentListActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View view)
		{
			Log.v("Activity.DepartmentList", "Back Finish");
			activity.finish();
		}

		final DepartmentListActivity activity;
	}
