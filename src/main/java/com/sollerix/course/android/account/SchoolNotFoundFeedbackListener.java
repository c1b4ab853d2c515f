package com.sollerix.course.android.account;

import android.content.DialogInterface;

/**
 * Reuses the activity's feedback button so the feedback path is the same as tapping it directly.
 */
final class SchoolNotFoundFeedbackListener implements
			DialogInterface.OnClickListener {
		final QuerySchoolTask task;

		SchoolNotFoundFeedbackListener(QuerySchoolTask task) {
			this.task = task;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			task.activity.feedbackButton.performClick();
		}
	}
