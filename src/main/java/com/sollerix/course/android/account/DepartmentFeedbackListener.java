/*
 * Opens the feedback screen with a department-specific action and the school id. The id comes from
 * the Label passed under "school" in the intent that launched the department list. That extra must
 * be present and must be a Label, or the cast or the getSchoolId call throws.
 */
package com.sollerix.course.android.account;

import android.content.Intent;
import android.view.View;

import com.sollerix.course.android.FeedbackActivity;
import com.sollerix.course.android.entity.Label;

final class DepartmentFeedbackListener implements View.OnClickListener {
	DepartmentFeedbackListener(DepartmentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("school_id", ((Label) activity
				.getIntent().getSerializableExtra("school")).getSchoolId());
		intent.setClass(activity, FeedbackActivity.class);
		intent.setAction("ACTION_FEEDBACK_FROM_DEPARTMENT");
		activity.startActivity(intent);
	}

	final DepartmentListActivity activity;
}
