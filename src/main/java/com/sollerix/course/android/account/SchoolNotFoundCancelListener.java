/*
 * Finishes the school list activity that owns the query task when this dialog button is pressed,
 * returning to whichever screen started it.
 */
package com.sollerix.course.android.account;

import android.content.DialogInterface;

final class SchoolNotFoundCancelListener implements
			DialogInterface.OnClickListener {
		final QuerySchoolTask task;

		SchoolNotFoundCancelListener(QuerySchoolTask task) {
			this.task = task;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			task.activity.finish();
		}
	}
